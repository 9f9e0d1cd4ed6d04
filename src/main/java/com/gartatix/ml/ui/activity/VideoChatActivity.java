package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/** Screen: an outgoing video call to the callee with that account. */
public class VideoChatActivity extends AppCompatActivity {

    public static void outgoingMateCall(Activity activity, String account) {
        activity.startActivity(new Intent(activity, VideoChatActivity.class).putExtra("account", account));
    }
}
