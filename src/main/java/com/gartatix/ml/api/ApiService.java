package com.gartatix.ml.api;

import okhttp3.Call;

/** Builds calls for ApiManager.request(Call, HttpCallback). */
public class ApiService {

    /** A free matching card of the type for the user; data {"matchCardId":...}. */
    public Call getCardId(int type, int userId) {
        return ApiManager.call("match/getCardId", ApiManager.params("type", type, "userId", userId));
    }
}
