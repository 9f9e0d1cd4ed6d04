package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/** Screen: binds a phone number to the account. */
public class BindingPhoneActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BindingPhoneActivity.class));
    }
}
