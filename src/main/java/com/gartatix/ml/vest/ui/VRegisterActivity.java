package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;

/** The vest face's registration: VInputInfoActivity, whose success opens the vest home. */
public class VRegisterActivity extends VInputInfoActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VRegisterActivity.class));
    }

    @Override
    protected void openHome() {
        VMainActivity.start(this);
    }
}
