package com.gartatix.ml.vest.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.helper.HandlerManager;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.StatusBarUtil2;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.VersionBean;
import com.gartatix.ml.vest.util.CityUtil;
import com.gartatix.ml.vest.util.VestActivityStack;
import com.netease.nim.avchatkit.AVChatProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen. It fetches the remote switches and version info, then after a fixed delay routes
 * to one of two main/login screen pairs, chosen by isWhite.
 */
public class VSpActivity extends Activity {

    /**
     * Set from the version response's audit flag, or on failure from the value cached in
     * "w_config". startJump reads it only after the version request has completed.
     */
    boolean isWhite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When the launcher starts the app while its task already exists, this extra splash
        // instance closes itself and returns before any layout or request work runs.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        StatusUtils.Instance().setCanPush(true);

        StatusBarUtil2.setTranslucentForImageView(this, 0, null);
        setContentView(R.layout.vest_layout_splash);
        VestActivityStack.registerActivity(this);
        initData();
        SPUtils.setParam("isnowifiplay", false);
    }

    /**
     * Navigation is scheduled only from the version callback's onAfter. The jump therefore waits
     * for that request to end, with success or failure, and then 2 seconds more.
     */
    private void initData() {

        CityUtil.getCity(this);

        // 每次启动重新置默认值
        SPUtils.setParam("isnowifiplay", false);
        loadAd();

        ApiManager.getVersion(new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String content) {
                VersionBean bean = GsonUtil.GsonToBean(content, VersionBean.class);
                isWhite = bean.isIsAudit();
                SPUtils.setParam("forceupdate", bean.isForceUpdating());//强制升级
                SPUtils.setParam("isGameHall", bean.isGameHall());
                // Caches the audit flag so a later launch whose request fails can fall back to the
                // last known value. commit() writes synchronously.
                SharedPreferences sp = getSharedPreferences("w_config", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("__whilte__", isWhite);
                editor.commit();
            }


            @Override
            public void onFailed(int code, String msg) {
                // The first assignment is overwritten at once. The cached value decides, and true
                // is used if nothing was ever stored.
                isWhite = true;
                SharedPreferences sp = getSharedPreferences("w_config", MODE_PRIVATE);
                isWhite = sp.getBoolean("__whilte__", true);

            }

            @Override
            public void onAfter() {
                delayJump();
            }
        });
    }


    /**
     * 获取远程开关信息
     */
    private void loadAd() {
        // Each switch is written only when its key is present, so an omitted key keeps the
        // previously saved value. Some are stored under other names, e.g. "meetByChance" as
        // "switch_oy" and "community" as "addynamic".
        ApiManager.getAdSwitch(new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("giftLuckyBag")) {
                        SPUtils.setParam("giftLuckyBag", jsonObject.getBoolean("giftLuckyBag"));
                    }
                    if (jsonObject.has("voiceTab")) {
                        SPUtils.setParam("voiceTab", jsonObject.getBoolean("voiceTab"));
                    }
                    if (jsonObject.has("meetByChance")) {
                        SPUtils.setParam("switch_oy", jsonObject.getBoolean("meetByChance"));
                    }
                    if (jsonObject.has("thirdParty")) {
                        SPUtils.setParam("adthird", jsonObject.getBoolean("thirdParty"));
                    }
                    if (jsonObject.has("community")) {
                        SPUtils.setParam("addynamic", jsonObject.getBoolean("community"));
                    }
                    if (jsonObject.has("mySpace")) {
                        SPUtils.setParam("admy", jsonObject.getBoolean("mySpace"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                // Runtime permissions exist only from API 23, which checkAndRequestPermission's
                // TargetApi relies on. The request is chained after the switch response, not after
                // the version response.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 判断是否有读写和读取手机信息的权限
                    checkAndRequestPermission();
                }

            }
        });

        /*初始化 */
        ApiManager.initConfigValue();

        // Writes the same "forceupdate" and "isGameHall" keys as the request in initData, so
        // whichever response arrives last wins. It does not touch isWhite or navigation.
        ApiManager.getVersion(new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                com.gartatix.ml.bean.VersionBean bean = GsonUtil.GsonToBean(result, com.gartatix.ml.bean.VersionBean.class);
                SPUtils.setParam("forceupdate", bean.isForceUpdating());//强制升级
                SPUtils.setParam("isGameHall", bean.isGameHall());

            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onAfter() {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        VestActivityStack.unRegisterActivity(this);
        // Clears queued handler messages so the delayed startJump does not run after this activity
        // is gone.
        HandlerManager.getInstance().removeAllMsg();
    }


    public void delayJump() {
        // The 2000 ms is counted from the end of the version request, not from onCreate.
        HandlerManager.getInstance().postDelay(this::startJump, 2000L);
    }

    /**
     * 开始跳转
     */
    private void startJump() {
        // Skips the jump once the activity is closing, e.g. after the permission-denied path
        // finished it.
        if (isFinishing())
            return;

        if (isWhite) {
            AVChatProfile.getInstance().setAVChatting(true);
        } else {
            AVChatProfile.getInstance().setAVChatting(false);
        }
        // Logged in goes to VMainActivity when isWhite, otherwise MainActivity. Logged out goes to
        // VLoginActivity or LoginActivity by the same flag.
        if (UserUtils.isUserLogin()) {
            startActivity(new Intent(this, isWhite ? VMainActivity.class : MainActivity.class));
        } else {
            if (isWhite) {
                VLoginActivity.start(this, true);
            } else {
                LoginActivity.start(this, true);
            }
        }
        // Closes the splash so Back from the next screen does not return here.
        finish();
    }


    /**
     * 权限
     */

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Only permissions not yet granted are collected. If none are missing, no request is made
        // and onRequestPermissionsResult is never called.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() != 0) {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 must match the request code checked in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty array yields true. Android delivers empty results when the request is interrupted,
     * so that case counts as granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or a single denial, opens this app's settings page and closes
        // the splash, so startJump is skipped.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
        } else {
            Toast.makeText(VSpActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


}
