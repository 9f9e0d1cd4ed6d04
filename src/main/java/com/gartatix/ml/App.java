package com.gartatix.ml;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;

import org.litepal.LitePal;

/**
 * The app's Application: holds the app context for SPUtils, UserUtils and LitePal, and starts NIM.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        NIMClient.init(this, null, null);
    }
}
