package com.gartatix.ml.util;

import android.app.Activity;

import com.gartatix.ml.util.x5.X5WebViewActivity;

public class Constant {
    /** The agreement and privacy pages (the login screen's own addresses); the app name goes in as the title. */
    public static final String AGREEMENT_URL = "http://agreement.example/yonghu/index.html?title=";
    public static final String PRIVACY_URL = "http://agreement.example/yinsi/index.html?title=";

    public static void gotoArgeementPage(Activity activity) {
        X5WebViewActivity.start(activity, AGREEMENT_URL + CommonUtil.getApplicationName(activity), "用户协议");
    }

    public static void gotoClausePage(Activity activity) {
        X5WebViewActivity.start(activity, PRIVACY_URL + CommonUtil.getApplicationName(activity), "隐私条款");
    }
}
