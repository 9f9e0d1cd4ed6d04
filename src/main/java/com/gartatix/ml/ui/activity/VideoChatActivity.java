/*
 * A minimal outgoing-call screen that shows the callee's account from the intent extra; hang-up
 * calls CallManager.hangUp and finishes. It extends AppCompatActivity directly, so none of
 * BaseActivity's view binding, EventBus or ActivityStack registration applies.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.helper.CallManager;

/** Screen: an outgoing video call to the callee with that account; hang-up ends the call and closes it. */
public class VideoChatActivity extends AppCompatActivity {

    public static void outgoingMateCall(Activity activity, String account) {
        // Only the account extra is set; VAChatActivity's launcher also adds matchCardId.
        activity.startActivity(new Intent(activity, VideoChatActivity.class).putExtra("account", account));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        ((TextView) findViewById(R.id.call_account_tv)).setText(getIntent().getStringExtra("account"));
        findViewById(R.id.call_hangup_tv).setOnClickListener(v -> {
            CallManager.hangUp(null, null);
            finish();
        });
    }
}
