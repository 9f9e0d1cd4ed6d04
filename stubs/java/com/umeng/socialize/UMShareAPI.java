// Stand-in for the Umeng social SDK's UMShareAPI (not served by any registry). The platforms'
// sign-in services can't be reached, so this one authorises at once with an identity derived from
// the platform and the device's ANDROID_ID (stable per device and platform): keys uid, openid,
// unionid, access_token (new per authorisation), accessToken, name ("微信用户" ...), iconurl (empty),
// gender. Listeners are called on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private Context context;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        Context app = context.getApplicationContext();
        instance.context = app != null ? app : context;
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        deliver(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    /** Nothing to finish: the stand-in opens no platform screen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void authorize(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = platform.name() + ":" + (androidId != null ? androidId : "device");
        String uid = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        String label = platform == SHARE_MEDIA.WEIXIN ? "微信" : "QQ";
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("access_token", token);
        data.put("accessToken", token);
        data.put("name", label + "用户");
        data.put("iconurl", "");
        data.put("gender", Character.digit(uid.charAt(0), 16) % 2 == 0 ? "男" : "女");
        deliver(platform, action, data, listener);
    }

    private static void deliver(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
        if (listener == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onComplete(platform, action, data));
    }
}
