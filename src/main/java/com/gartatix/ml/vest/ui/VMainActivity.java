package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;

import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.event.VestUserLogoutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The vest face's home. */
public class VMainActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VMainActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(VestUserLogoutEvent event) {
        UserUtils.logout();
        VLoginActivity.start(this, true);
        finish();
    }
}
