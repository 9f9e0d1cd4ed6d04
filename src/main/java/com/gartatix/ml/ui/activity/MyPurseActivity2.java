package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/** Screen: the purse, hosting MyGoldFragment1 for the given type. */
public class MyPurseActivity2 extends AppCompatActivity {

    public static void start(int type, Activity activity) {
        activity.startActivity(new Intent(activity, MyPurseActivity2.class).putExtra("type", type));
    }
}
