/*
 * Takes MyCoverActivity for user 10001 through loading the seeded covers, adding covers from the
 * album, reaching the five-cover cap and deleting one, checking the grid against the server's
 * cover list at each step.
 */
package com.gartatix.ml.profile;

import android.support.v7.widget.RecyclerView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.ui.activity.MyCoverActivity;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import backend.ProfileState;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CoverTest extends ProfileScreenTestBase {

    @Test
    public void coversLoadAddCompressedStopAtFiveAndDelete() throws Exception {
        List<ProfileState.Cover> covers = profile().coversOf(10001);
        MyCoverActivity a = start(MyCoverActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // Three grid items are two seeded covers plus the add tile. At five covers the add tile is
        // gone, hence 5 items at both four and five covers.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 3));
        String pic = pic();
        pickFromAlbum(a, pic, pic);
        assertTrue(waitFor(() -> covers.size() == 4 && rv.getAdapter().getItemCount() == 5));
        // The second picked file is stored smaller than the PNG on disk, so the app compressed it
        // before upload.
        assertTrue(covers.get(3).size > 0 && covers.get(3).size < new File(pic).length());
        for (ProfileState.Cover c : covers) { // the seed's and the sent pictures, where the grid loads them
            assertNotNull(ImageIO.read(new URL(ApiManager.baseUrl() + c.url)));
        }
        pickFromAlbum(a, pic);
        assertTrue(waitFor(() -> covers.size() == 5 && rv.getAdapter().getItemCount() == 5));
        int first = covers.get(0).id;
        // Deleting the first cover asks for confirmation before the server removes it.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        confirm();
        assertTrue(waitFor(() -> covers.size() == 4 && rv.getAdapter().getItemCount() == 5));
        assertTrue(covers.stream().noneMatch(c -> c.id == first));
    }
}
