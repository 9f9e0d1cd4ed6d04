/*
 * Startup screen that fetches server feature switches and saves them as booleans through SPUtils,
 * then prepares the app and routes to the main or login screen. initData runs a relaunch check and
 * resets state. It then calls initConfig, whose switch request continues in onAfter: on API 23+
 * checkAndRequestPermission runs, and below that X5 is initialised and the delayed jump is
 * scheduled at once. When permissions are requested, onRequestPermissionsResult schedules the jump
 * instead. startJump fires 2000 ms after delayJump, sends the user on according to login state and
 * finishes this screen.
 */
package com.gartatix.ml.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.HandlerManager;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //排除activity 多次重建
        if (!isTaskRoot()) {
            // When this activity is not the task root but was started by a launcher MAIN/LAUNCHER
            // intent, the app's task already exists beneath it, so it finishes and returns before
            // any startup work or jump is scheduled.
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        StatusUtils.Instance().ClearData();

        ActivityStack.registerActivity(this);

        // Resets the stored "isnowifiplay" flag to false each time startup gets past the relaunch
        // check.
        SPUtils.setParam("isnowifiplay", false);

        //加载用户配置项的函数
        initConfig();
    }

    /**
     * 初始化配置项
     */
    private void initConfig() {

        // The rest of startup (permissions, X5, jump) is driven from onAfter, not onSuccess, so it
        // does not depend on the switches having been parsed.
        ApiManager.getAdSwitch(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Each key is copied only when present, so an absent key leaves the previously
                    // stored value. Several server names are stored under different local keys:
                    // meetByChance→switch_oy, thirdParty→adthird, community→addynamic,
                    // mySpace→admy. A JSONException stops the remaining keys, but keys already
                    // written stay. For example, with {"voiceTab":"x","community":true},
                    // getBoolean throws on voiceTab and community is never stored.
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("giftLuckyBag")){
                        SPUtils.setParam("giftLuckyBag", jsonObject.getBoolean("giftLuckyBag"));
                    }

                    if(jsonObject.has("voiceTab")){
                        SPUtils.setParam("voiceTab", jsonObject.getBoolean("voiceTab"));
                    }

                    if(jsonObject.has("meetByChance")){
                        SPUtils.setParam("switch_oy", jsonObject.getBoolean("meetByChance"));
                    }

                    if(jsonObject.has("thirdParty")){
                        SPUtils.setParam("adthird", jsonObject.getBoolean("thirdParty"));
                    }

                    if(jsonObject.has("community")){
                        SPUtils.setParam("addynamic", jsonObject.getBoolean("community"));
                    }
                    if(jsonObject.has("mySpace")){
                        SPUtils.setParam("admy", jsonObject.getBoolean("mySpace"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter() {
                // Runtime permissions exist only from API 23 (M). Below that there is nothing to
                // ask, so X5 is initialised and the delayed jump starts straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermission();
                } else {
                    initX5W();
                    delayJump();
                }
            }
        });
        //不依赖用户登录的接口：配置项、版本更新
        ApiManager.initConfigValue();
        ApiManager.getVersion();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions among phone state, external storage write and fine
        // location that are not yet granted, so the system dialog asks only for what is missing.
        List<String> lackedPermission = new ArrayList<String>();
        //获取电话权限
        if (!(checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        //权限都已经有了
        if (lackedPermission.size() == 0) {
            initX5W();
            delayJump();
        } else { // 请求所缺少的权限，在onRequestPermissionsResult中再看是否赋予权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the value onRequestPermissionsResult checks before initialising
            // X5.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 判断是否已获得全部权限
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false on the first denied entry; an empty results array yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The jump is scheduled whatever the user answered and whatever the request code. X5 is
        // initialised here only when every requested permission was granted.
        delayJump();
        // A denied permission skips X5 initialisation but still lets the already scheduled jump
        // proceed.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            initX5W();
        }
    }

    /**
     * 初始化X5浏览器
     */
    private void initX5W() {
        // The callback only logs the result; nothing waits on it, so navigation never depends on
        // X5 finishing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                AppLog.printDebug("x5 webview init finished:" + isX5Core);
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public void delayJump() {
        // Runs startJump on the shared handler after 2000 ms. If the jump is scheduled twice, the
        // isFinishing guard in startJump stops the second run, because the first calls finish().
        HandlerManager.getInstance().postDelay(this::startJump, 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unRegisterActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are swallowed so the user cannot leave the splash before the jump; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startJump() {
        // The delayed runnable can fire after this activity has already been finished; this guard
        // skips navigation then.
        if (!isFinishing()) {
            if (UserUtils.isUserLogin()) {
                // Posted sticky before MainActivity starts, so a subscriber that registers later
                // still receives the login event.
                EventBus.getDefault().postSticky(new UserLoginEvent());
                MainActivity.start(this);
            } else {
                LoginActivity.start(this, true);
            }
            finish();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_splashad;
    }
}
