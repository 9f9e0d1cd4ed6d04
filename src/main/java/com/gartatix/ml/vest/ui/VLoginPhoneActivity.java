/*
 * Reuses the shared phone login screen and overrides its two navigation hooks, so registering
 * opens VRegisterActivity and a successful login opens VMainActivity.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;

import com.gartatix.ml.ui.activity.LoginPhoneActivity;

/** The vest face's phone login: LoginPhoneActivity, staying in the vest face. */
public class VLoginPhoneActivity extends LoginPhoneActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VLoginPhoneActivity.class));
    }

    @Override
    protected void openRegister() {
        VRegisterActivity.start(this);
    }

    @Override
    protected void openHome() {
        VMainActivity.start(this);
    }
}
