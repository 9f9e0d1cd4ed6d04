/*
 * Extends the vest login screen so that the phone-login and register taps open this package's
 * screens, and passes every other tap to the vest handling. A finished login or first registration
 * closes the screens around this one, posts a sticky UserLoginEvent and opens MainActivity.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.vest.ui.VInputInfoActivity;
import com.gartatix.ml.vest.ui.VLoginActivity;

import org.greenrobot.eventbus.EventBus;

/** The main face's login: the vest login screen, whose phone login, registration and success stay in the main face. */
public class LoginActivity extends VLoginActivity {

    /** showPolicy = true shows the privacy-policy dialog. */
    public static void start(Activity activity, boolean showPolicy) {
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("f_login", showPolicy));
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_phone:
                LoginPhoneActivity.start(this);
                break;
            case R.id.tv_register:
                VInputInfoActivity.start(this);
                break;
            default:
                super.onViewClicked(view);
        }
    }

    @Override
    public void goMain() {
        // Uses the same ActivityStack calls as the home and the login forms: the screens above
        // this one close, then those under it, before the home opens.
        ActivityStack.moveFirst(LoginActivity.class);
        ActivityStack.moveBefore(LoginActivity.class);
        // The event is sticky so that MainActivity still receives it: MainActivity registers with
        // EventBus in its onCreate, after this post, and its onLogin then removes the event.
        EventBus.getDefault().postSticky(new UserLoginEvent());
        MainActivity.start(this);
        finish();
    }

    @Override
    public void goGuide() {
        // The only step beyond goMain is this preference flag, which is written before the same
        // path runs.
        SPUtils.setParam("firstregister", true);
        goMain();
    }
}
