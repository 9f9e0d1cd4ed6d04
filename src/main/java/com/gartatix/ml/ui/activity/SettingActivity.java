/*
 * Shows the personal settings screen: it reads stored switch states and the image cache size into
 * the views, flips and saves those switches on tap, clears the image disk cache in the background,
 * opens other screens, and checks for a newer app version. View fields are filled in by
 * SettingActivity_ViewBinding, and every row tap except the purse row arrives through
 * onViewClicked, which dispatches on the view id. The voice, vibrate and download switches follow
 * one pattern: an in-memory flag mirrors a SPUtils key, the icon shows the flag, and each tap
 * inverts all three together.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartatix.ml.App;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.VersionUpdateInfo;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.GlideCacheUtil;
import com.gartatix.ml.util.PhoneUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.uptate.UpdateUtils;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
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
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.tv_version_show)
    TextView tvVersionShow;
    @BindView(R.id.ll_version)
    FrameLayout llVersion;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_purse)
    LinearLayout llPurse;
    /**
     * For both flags, 0 means on and 1 means off, matching the values stored under setting_voice
     * and setting_vibrate; initData shows the open icon for 0.
     */
    private int voice = 0, vibrate = 0;
    private UpdateUtils updateUtils;
    private String url_vip;
    /**
     * Mirrors the setting_download key; true, which is also the default when nothing is stored,
     * shows the open icon.
     */
    private boolean isDownload = true;
    @BindView(R.id.ll_argument1)
    LinearLayout termsLlt;
    @BindView(R.id.ll_argument2)
    LinearLayout privacyLlt;

    /**
     * No extras are passed, so everything the screen shows comes from stored settings and the
     * version request.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the status bar transparent, uses the topbar view to lay out under it, and switches the
     * status bar to dark text and icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The casts rely on SPUtils.getParam returning an object of the same type as the default
     * passed, Integer for 0 and Boolean for true.
     */
    @Override
    public void initData() {
        tvCache.setText("当前使用：" + GlideCacheUtil.getInstance().getCacheSize(this));
        tvVersion.setText("V" + VersionUtils.getVersionName(this));
        // Example: a stored 1 means voice is off, so the close icon is shown.
        voice = (int) SPUtils.getParam("setting_voice", 0);
        ivVocie.setImageResource(voice == 0 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);

        vibrate = (int) SPUtils.getParam("setting_vibrate", 0);
        ivVibrate.setImageResource(vibrate == 0 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);

        isDownload = (boolean) SPUtils.getParam("setting_download", true);
        ivDownload.setImageResource(isDownload ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
        // The version row is set up last, after the switch states are shown.
        setTvVersion();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("个人设置");
        // The terms and privacy rows are made visible only when the channel name is non-null and
        // contains "tent"; otherwise they keep the visibility the layout gives them.
        String channelName = CommonUtil.getChannelName(this);
        if (channelName != null && channelName.contains("tent")) {
            termsLlt.setVisibility(View.VISIBLE);
            privacyLlt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_unregister, R.id.ll_argument1, R.id.ll_argument2, R.id.layout_topbar_iv_left, R.id.tv_logout, R.id.ll_cache, R.id.ll_vocie, R.id.ll_vibrate, R.id.ll_suggest, R.id.ll_bind, R.id.ll_download})
    public void onViewClicked(View view) {
        // Each case matches one id listed in @OnClick above; the purse row is handled by the
        // separate no-argument overload.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.ll_cache:
                // A new task is created on every tap. Clearing runs off the main thread, and the
                // size label is refreshed when the task finishes.
                MyAsyncTask task = new MyAsyncTask(this);
                task.execute();
                break;
            case R.id.ll_suggest:
                SuggestActivity.start(this);
                break;
            case R.id.ll_bind:
                BindingPhoneActivity.start(this);
                break;
            // Inverts the flag, then updates the icon and the stored value so all three stay in
            // step. The value saved is always the new flag.
            case R.id.ll_download:
                if (isDownload) {
                    isDownload = false;
                    ivDownload.setImageResource(R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_download", isDownload);
                } else {
                    isDownload = true;
                    ivDownload.setImageResource(R.mipmap.slidebtn_open);
                    SPUtils.setParam("setting_download", isDownload);
                }
                break;
            case R.id.ll_vocie:
                // Turning voice off: 0 becomes 1, the close icon is shown, 1 is stored, and then
                // PhoneUtils.closeVoice runs. The else branch does the reverse with startVoice.
                if (voice == 0) {
                    voice = 1;
                    ivVocie.setImageResource(R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_voice", 1);
                    PhoneUtils.closeVoice(this);
                } else {
                    voice = 0;
                    ivVocie.setImageResource(R.mipmap.slidebtn_open);
                    SPUtils.setParam("setting_voice", 0);
                    PhoneUtils.startVoice(this);
                }
                break;
            case R.id.ll_vibrate:
                // Same scheme as voice: 0 becomes 1 and calls closeVibrate, and 1 becomes 0 and
                // calls startVibrate.
                if (vibrate == 0) {
                    vibrate = 1;
                    ivVibrate.setImageResource(R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_vibrate", 1);
                    PhoneUtils.closeVibrate(this);
                } else {
                    vibrate = 0;
                    ivVibrate.setImageResource(R.mipmap.slidebtn_open);
                    SPUtils.setParam("setting_vibrate", 0);
                    PhoneUtils.startVibrate(this);
                }
                break;
            case R.id.ll_argument1:
                // The application name is appended as the title query parameter, and the text
                // shown on the row is passed along as the second argument.
                X5WebViewActivity.start(this, "http://terms.example/yonghu/index.html?title=" + CommonUtil.getApplicationName(this), "服务条款");
                break;
            case R.id.ll_argument2:
                X5WebViewActivity.start(this, "http://terms.example/yinsi/index.html?title=" + CommonUtil.getApplicationName(this), "隐私政策");
                break;
            case R.id.ll_unregister:
                URegisterReasonActivity.start(this);
                break;
            case R.id.tv_logout:
                // Only the positive button acts. It posts UserLogoutEvent(true) on the default
                // EventBus, so the subscribers to that event carry out the logout; this screen
                // does not finish itself here.
                new MyConfirmDialog(this).builder()
                        .setTitle("是否退出登录")
                        .setPositive("退出登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new UserLogoutEvent(true));
                            }
                        })
                        .setNegative("取消", null)
                        .show();
                break;
        }
    }

    /**
     * Opens url_vip only when TextUtil.notNull accepts it; otherwise the tap does nothing.
     */
    @OnClick(R.id.ll_purse)
    public void onViewClicked() {
        if (TextUtil.notNull(url_vip)) {
            X5WebViewActivity.start(this, url_vip);
        }
    }

    /**
     * Shows the update hint twice: first from the status StatusUtils already holds, then again
     * when the version request returns, so the server's answer replaces the earlier one. The click
     * listener is always set, but showVersion disables the row when no update is flagged, so
     * diyUpdate runs only while an update is shown.
     */
    private void setTvVersion() {
        showVersion(StatusUtils.Instance().isHaveUpdating());
        updateUtils = new UpdateUtils(this);
        llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUtils.diyUpdate(false);
            }
        });
        //新版本监听 获取最新版本信息
        OkgoRequest.getVersion(new ResultGsonCallback<VersionUpdateInfo>(VersionUpdateInfo.class) {
            @Override
            public void onResultObject(VersionUpdateInfo versionInfo) {
                // Replaces the state taken from StatusUtils with the parsed server result.
                showVersion(versionInfo.isHaveUpdating());
            }
        });
    }

    /**
     * The hint's visibility and the row's enabled state always change together, so a hidden hint
     * also means the row ignores taps.
     */
    private void showVersion(boolean show) {
        if (show) {
            tvVersionShow.setVisibility(View.VISIBLE);
            llVersion.setEnabled(true);
        } else {
            tvVersionShow.setVisibility(View.GONE);
            llVersion.setEnabled(false);
        }
    }


    /**
     * A static nested class holding only a weak reference, so a pending task does not keep a
     * closed activity reachable. Glide is given the application context for the same reason.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<SettingActivity> activityWeakReference;

        MyAsyncTask(SettingActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Glide's clearDiskCache must run off the main thread, which doInBackground provides.
            Glide.get(App.getContext()).clearDiskCache();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The activity may have been collected or be finishing by the time clearing completes.
            // In either case, no toast is shown and no label is updated.
            SettingActivity activity = activityWeakReference.get();
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.showToast(activity, "清理成功");
                // Measures the cache again so the label shows the size after clearing.
                activity.tvCache.setText("当前使用：" + GlideCacheUtil.getInstance().getCacheSize(activity));
            }
        }
    }

    /**
     * The layout ids must match those looked up in SettingActivity_ViewBinding, or binding fails
     * at startup.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Finishes this screen when request code 100 comes back with RESULT_OK; any other result is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                finish();
            }
        }
    }
}
