package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/** The main face's login. */
public class LoginActivity extends AppCompatActivity {

    public static void start(Activity activity, boolean clearTask) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
