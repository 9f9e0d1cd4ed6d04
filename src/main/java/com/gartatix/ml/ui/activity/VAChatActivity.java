package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;

/** Screen: an outgoing voice call to the callee with that account, with a match card when one is given. */
public class VAChatActivity extends VideoChatActivity {

    public static void outgoingMateCall(Activity activity, String account) {
        outgoingMateCall(activity, account, null);
    }

    public static void outgoingMateCall(Activity activity, String account, String matchCardId) {
        activity.startActivity(new Intent(activity, VAChatActivity.class)
                .putExtra("account", account).putExtra("matchCardId", matchCardId));
    }
}
