package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The main face's home: tab fragments in mainFlContainer switched by rcyTab. */
public class MainActivity extends BaseActivity {

    FrameLayout mainFlContainer;
    RecyclerView rcyTab;
    ImageView redPkgImg;
    ViewGroup msgActWindow;
    TextView msgNameTv;
    CircleImageView avatarImg;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    public void onButterKnifeClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLogin(UserLoginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(UserLogoutEvent event) {
        UserUtils.logout();
        LoginActivity.start(this, true);
        finish();
    }
}
