package com.gartatix.ml.api;

import com.gartatix.ml.bean.VersionUpdateInfo;

/** Requests whose callbacks get only the result; same machinery as ApiManager. */
public class OkgoRequest {

    /** Version info ("app/version") for the settings screen. */
    public static void getVersion(ResultGsonCallback<VersionUpdateInfo> cb) {
        ApiManager.send("app/version", ApiManager.params(), ApiManager.listener(cb));
    }

    /** Gold prices, a JSON array of GoldPriceBean ("pay/getGoldPrice"). */
    public static void getCoinprice(ResultCallback cb) {
        ApiManager.send("pay/getGoldPrice", ApiManager.params(), ApiManager.listener(cb));
    }
}
