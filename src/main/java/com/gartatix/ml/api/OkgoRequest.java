package com.gartatix.ml.api;

import com.gartatix.ml.bean.VersionUpdateInfo;

/** Requests whose callbacks get only the result; same machinery as ApiManager. */
public class OkgoRequest {

    /** Version info ("app/version") for the settings screen. */
    public static void getVersion(final ResultGsonCallback<VersionUpdateInfo> cb) {
        ApiManager.post("app/version", ApiManager.params(), new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                cb.deliver(data);
            }
        });
    }

    /** Gold prices, a JSON array of GoldPriceBean ("pay/getGoldPrice"). */
    public static void getCoinprice(final ResultCallback cb) {
        ApiManager.post("pay/getGoldPrice", ApiManager.params(), new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                cb.onResult(data);
            }
        });
    }
}
