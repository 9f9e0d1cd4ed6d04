/*
 * Runs a settings screen that shows the Glide disk cache size and the app version, with sound and
 * vibration switches, cache clearing and a logout confirmation. initData fills the screen from
 * values stored through SPUtils under "setting_voice" and "setting_vibrate". onViewClicked, which
 * the binding class wires to the clickable views, handles every tap: it flips a switch, starts a
 * background cache clear or posts a logout event. For each switch, the field, the icon and the
 * stored value change together.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartatix.ml.App;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GlideCacheUtil;
import com.gartatix.ml.util.PhoneUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.event.VestUserLogoutEvent;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class VSettingActivity extends BaseActivity {


    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_rl)
    RelativeLayout layoutTopbarRl;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_vocie)
    LinearLayout llVocie;
    @BindView(R.id.ll_vibrate)
    LinearLayout llVibrate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_vocie)
    ImageView ivVocie;
    @BindView(R.id.iv_vibrate)
    ImageView ivVibrate;
    /**
     * Hold the stored switch states: 0 means on (open icon) and 1 means off (closed icon).
     * initData loads them, and each tap rewrites field, icon and stored value together.
     */
    private int vibrate = 0;
    private int voice = 0;


    /**
     * Launches this screen from any activity with a plain explicit intent and no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VSettingActivity.class));
    }


    /**
     * Configures the inherited mImmersionBar with a transparent status bar, dark status-bar icons
     * and the view with id topbar as the status bar view.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {

        // Shows the cache size after a fixed label, and the version name with a "V" prefix, so a
        // version name of 1.2 displays as V1.2.
        tvCache.setText("当前使用：" + GlideCacheUtil.getInstance().getCacheSize(this));
        tvVersion.setText("V" + VersionUtils.getVersionName(this));
        // The default is 0 when nothing is stored, so on first launch both switches show as on.
        // The cast expects the stored value to be an Integer.
        voice = (Integer) SPUtils.getParam("setting_voice", 0);
        // The open icon comes from this module's R and the closed icon from the base app's R, so
        // the two drawables live in different resource sets.
        ivVocie.setImageResource(voice == 0 ? R.mipmap.vest_slidebtn_open : com.gartatix.ml.R.mipmap.slidebtn_close);
        vibrate = (Integer) SPUtils.getParam("setting_vibrate", 0);
        ivVibrate.setImageResource(vibrate == 0 ? R.mipmap.vest_slidebtn_open : com.gartatix.ml.R.mipmap.slidebtn_close);

    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("设置");
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.tv_logout, R.id.ll_cache, R.id.ll_vocie, R.id.ll_vibrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and the left text both just close the screen.
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.ll_cache:
                // A new task is made on every tap because an AsyncTask instance can execute only
                // once. The label refreshes only when the task's onPostExecute runs.
                MyAsyncTask myAsyncTask = new MyAsyncTask(this);
                myAsyncTask.execute();

                break;
            case R.id.ll_vocie:
                // Example: voice is 0, a tap sets it to 1, shows the closed icon, stores 1 and
                // calls closeVoice, and the next tap reverses every step. If the field and the
                // stored value ever differ, the next visit to this screen shows the stored one.
                if (voice == 0) {
                    voice = 1;
                    ivVocie.setImageResource(com.gartatix.ml.R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_voice", 1);
                    PhoneUtils.closeVoice(this);
                } else {
                    voice = 0;
                    ivVocie.setImageResource(R.mipmap.vest_slidebtn_open);
                    SPUtils.setParam("setting_voice", 0);
                    PhoneUtils.startVoice(this);
                }

                break;
            case R.id.ll_vibrate:
                if (vibrate == 0) {
                    vibrate = 1;
                    ivVibrate.setImageResource(com.gartatix.ml.R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_vibrate", 1);
                    PhoneUtils.closeVibrate(this);
                } else {
                    vibrate = 0;
                    ivVibrate.setImageResource(R.mipmap.vest_slidebtn_open);
                    SPUtils.setParam("setting_vibrate", 0);
                    PhoneUtils.startVibrate(this);
                }

                break;
            case R.id.tv_logout:
                // Confirming only posts a VestUserLogoutEvent(true) on the default EventBus; this
                // screen does nothing else on logout. Cancel is given a null listener.
                new MyConfirmDialog(this).builder()
                        .setTitle("是否退出登录")
                        .setPositive("退出登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new VestUserLogoutEvent(true));
                            }
                        })
                        .setNegative("取消", null)
                        .show();

                break;

        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_setting;
    }


    /**
     * Declared static and holding the activity only weakly, so a running clear does not keep a
     * closed settings screen in memory.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<VSettingActivity> activityWeakReference;

        MyAsyncTask(VSettingActivity activity) {
            activityWeakReference = new WeakReference<VSettingActivity>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Clearing the disk cache runs on a background thread, as Glide requires for
            // clearDiskCache. It uses the app's context, which outlives the activity.
            Glide.get(App.getContext()).clearDiskCache();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The activity may have been collected or may be finishing by the time the clear ends;
            // returning early avoids touching its views then.
            final VSettingActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ToastUtils.showToast(activity, "清理成功");
            // Re-reads the cache size after the clear, so the label reflects what is left on disk.
            activity.tvCache.setText("当前使用：" + GlideCacheUtil.getInstance().getCacheSize(activity));
        }
    }
}
