package com.gartatix.ml.ui.activity.base;

import com.gartatix.ml.contract.LoginContract;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.presenter.LoginPresenter;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

/** A login form (phone login, registration): a success closes the login screens under it and opens the home. */
public abstract class LoginFormActivity extends MVPBaseActivity<LoginContract.IView, LoginPresenter> implements LoginContract.IView {

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    /** The main face's home; the vest forms open the vest home. */
    protected void openHome() {
        EventBus.getDefault().postSticky(new UserLoginEvent());
        MainActivity.start(this);
    }

    @Override
    public void goMain() {
        // the login screens under this one close
        ActivityStack.moveBefore(getClass());
        openHome();
        finish();
    }

    @Override
    public void goGuide() {
        SPUtils.setParam("firstregister", true);
        goMain();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }
}
