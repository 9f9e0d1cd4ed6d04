package com.gartatix.ml.g4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.ui.activity.EditTextActivity;
import com.gartatix.ml.ui.activity.MyCoverActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.util.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends G4Base {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myInfoShowsTheRefreshedUserAndCovers() {
        server.store().user(10001).nickName = "小雨点";
        MyInfoActivity a = start(MyInfoActivity.class);
        ViewPager banner = a.findViewById(R.id.banner);
        assertTrue(waitFor(() -> banner.getAdapter() != null && text(a, R.id.tv_name).equals("小雨点")));
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("ID:10001", text(a, R.id.tv_id));
        assertEquals("小雨点", UserUtils.getUserInfo().getNickName());
        assertEquals("喜欢听歌和旅行", text(a, R.id.profile_sign_tv));
        click(a, R.id.iv_editpic);
        assertEquals(MyCoverActivity.class.getName(), next(a));
        click(a, R.id.iv_close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void nicknameIsSavedAndComesBack() {
        TestSupport.login(10002);
        MyInfoActivity info = start(MyInfoActivity.class);
        click(info, R.id.iv_edit);
        Intent req = shadowOf(info).getNextStartedActivity();
        EditTextActivity e = start(EditTextActivity.class, req);
        EditText et = e.findViewById(R.id.et_nickname);
        assertEquals("阿杰", et.getText().toString());
        et.setText("  ");
        click(e, R.id.layout_topbar_tv_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        et.setText("大杰");
        click(e, R.id.layout_topbar_tv_right);
        assertTrue(waitFor(e::isFinishing));
        assertEquals("大杰", server.store().user(10002).nickName);
        assertEquals("大杰", UserUtils.getUserInfo().getNickName());
        Intent back = shadowOf(e).getResultIntent();
        assertEquals("大杰", back.getStringExtra("editInfo"));
        shadowOf(info).receiveResult(req, Activity.RESULT_OK, back);
        assertEquals("大杰", text(info, R.id.tv_name));
    }

    @Test
    public void nicknameNeedingVipOffersTheVipCentre() {
        server.store().nickNameNeedsVip = true;
        TestSupport.login(10002);
        EditTextActivity e = start(EditTextActivity.class, new Intent().putExtra("type", 3)
                .setClassName("com.gartatix.ml", EditTextActivity.class.getName()));
        ((EditText) e.findViewById(R.id.et_nickname)).setText("大杰");
        click(e, R.id.layout_topbar_tv_right);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("需要开通VIP", ((TextView) d.findViewById(R.id.tv_dialog_msg)).getText().toString());
        d.findViewById(R.id.btn_dialog_positive).performClick();
        assertEquals(VipCenterActivity.class.getName(), next(e));
        assertEquals("阿杰", server.store().user(10002).nickName);
        assertEquals("阿杰", UserUtils.getUserInfo().getNickName());
    }
}
