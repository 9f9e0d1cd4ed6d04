/*
 * A phone-and-password login form built on LoginFormActivity. The login tap checks both fields,
 * shows a loading dialog and hands them to mPresenter.phoneLogin. The base class supplies the
 * LoginContract view callbacks (goMain, goGuide, dismissDialog) that lead to the home or close the
 * dialog. The back arrow closes the screen, and the register link goes through openRegister.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.LoginFormActivity;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.vest.ui.VInputInfoActivity;

/** Login with phone (or account) and password; success opens the main face's home. */
public class LoginPhoneActivity extends LoginFormActivity {
    ImageView layoutTopbarIvLeft;
    TextView layoutTopbarTvTitle;
    EditText loginphoneEtUsername;
    EditText loginphoneEtPwd;
    TextView loginphoneTvForgetpwd;
    TextView loginphoneTvRegister;
    TextView loginphoneTvLogin;
    TextView layoutTopbarTvRight;
    TextView tvTitle1;
    TextView tvTitle2;
    TextView loginTvGetcode;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginPhoneActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initView() {
        // initView runs after BaseActivity has set the layout and bound the views, so the title
        // view can be filled here.
        layoutTopbarTvTitle.setText("手机号登录");
    }

    @Override
    public void initData() {
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.loginphone_tv_register:
                openRegister();
                break;
            case R.id.loginphone_tv_login:
                // The account is trimmed but the password is not, so spaces at either end of a
                // password are sent exactly as typed.
                String name = loginphoneEtUsername.getText().toString().trim();
                String pwd = loginphoneEtPwd.getText().toString();
                // If either field is empty by TextUtil.isNull, the method stops with a toast and
                // sends no request.
                if (TextUtil.isNull(name) || TextUtil.isNull(pwd)) {
                    showToast("请输入账号和密码");
                    return;
                }
                // The dialog is closed by dismissDialog in LoginFormActivity, or by
                // BaseActivity.onDestroy if the screen goes away first.
                showLoadingDialog("正在登录");
                mPresenter.phoneLogin(name, pwd);
                break;
        }
    }

    /** Code login has no server call: nothing to do. */
    void onViewClicked() {
    }

    /**
     * This is an overridable hook; here it opens the vest's registration form.
     */
    protected void openRegister() {
        VInputInfoActivity.start(this);
    }
}
