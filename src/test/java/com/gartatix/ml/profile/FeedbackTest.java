/*
 * Runs the same feedback flow on SuggestActivity and VSuggestActivity. An empty submit is refused,
 * then text, a contact and two pictures are entered and one picture removed. The code shown in the
 * dialog is typed back, and the server's newest Feedback record is checked.
 */
package com.gartatix.ml.profile;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.SuggestActivity;
import com.gartatix.ml.vest.ui.VSuggestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.ProfileState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends ProfileScreenTestBase {

    @Test
    public void feedbackWithPicturesReachesTheServer() throws Exception {
        String pic = pic();
        for (Class<? extends Activity> c : Arrays.asList(SuggestActivity.class, VSuggestActivity.class)) {
            Activity a = start(c);
            click(a, R.id.tv_submit);
            // Empty text is refused before any picture or dialog step.
            assertEquals("意见建议不能为空", ShadowToast.getTextOfLatestToast());
            type(a, R.id.et_suggest, "希望增加夜间模式");
            type(a, R.id.et_phone, "13900000000");
            pickFromAlbum(a, pic, pic);
            RecyclerView rv = a.findViewById(R.id.rv_pic);
            // Two pictures plus the add tile make three items.
            assertEquals(3, rv.getAdapter().getItemCount());
            assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null));
            // Removes the second item and leaves one picture, which is why the record shows one.
            rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
            assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 2));
            click(a, R.id.tv_submit);
            Dialog d = ShadowDialog.getLatestDialog();
            String code = ((TextView) d.findViewById(R.id.tv_code)).getText().toString();
            ((EditText) d.findViewById(R.id.et_code)).setText(code);
            d.findViewById(R.id.tv_ok).performClick();
            assertTrue(waitFor(a::isFinishing));
            // Newest feedback is last, and each pass of the loop checks the one it just sent.
            ProfileState.Feedback f = profile().feedbacks.get(profile().feedbacks.size() - 1);
            assertEquals("希望增加夜间模式", f.text);
            assertEquals("13900000000", f.contact);
            assertEquals(code, f.code);
            assertEquals(1, f.pictures);
        }
    }
}
