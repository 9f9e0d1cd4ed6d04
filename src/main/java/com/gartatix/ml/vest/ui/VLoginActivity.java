/*
 * Shows the login screen and starts each login path: guest login with the device id, WeChat or QQ
 * login through the Umeng SDK, a phone-login screen and a register screen. Third-party login first
 * deletes any stored authorization and then requests platform info; authListener passes the
 * returned token and openid to the presenter's thirdLogin. The presenter reports back through the
 * view methods, and both goMain and goGuide open VMainActivity and finish this screen. When the
 * screen is started with showPolicy true, initView opens a privacy dialog. Refusing it opens a
 * second dialog, and refusing that one closes the activity.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.LoginContract;
import com.gartatix.ml.presenter.LoginPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.ChannelUtil;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.Constant;
import com.gartatix.ml.util.DeviceInfo;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.uptate.UpdateUtils;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.vest.util.VestActivityStack;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.text.TextClickSpan;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class VLoginActivity extends MVPBaseActivity<LoginContract.IView, LoginPresenter> implements LoginContract.IView {
    /**
     * Created lazily by getPresenter and reused afterwards.
     */
    private LoginPresenter loginPresenter;
    @BindView(com.gartatix.ml.vest.R.id.login_iv_phone)
    ImageView loginIvPhone;
    @BindView(com.gartatix.ml.vest.R.id.login_ll_youke)
    LinearLayout loginLlYouke;
    @BindView(com.gartatix.ml.vest.R.id.login_ll_wchat)
    LinearLayout loginLlWchat;
    @BindView(com.gartatix.ml.vest.R.id.login_ll_qq)
    LinearLayout loginLlQq;
    @BindView(com.gartatix.ml.vest.R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.login_close)
    ImageView loginClose;
    @BindView(R.id.tv_agreement1)
    TextView tvAgreement1;
    @BindView(R.id.tv_agreement2)
    TextView tvAgreement2;
    /**
     * Intent extra key that holds the showPolicy flag.
     */
    private static final String F_LOGIN = "f_login";
    //浅色
    @BindColor(R.color.c_52aae8)
    int lightColor;
    public static void start(Activity activity) {
        // Opens the screen without the privacy dialog.
        start(activity, false);
    }

    /**
     * Passing showPolicy = true makes initView show the privacy-policy dialog.
     */
    public static void start(Activity activity, boolean showPolicy) {
        Intent intent = new Intent(activity, VLoginActivity.class);
        intent.putExtra(F_LOGIN, showPolicy);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected LoginPresenter getPresenter() {
        if (loginPresenter == null) {
            // Cached, so guest and third-party login calls all go through one presenter instance.
            loginPresenter = new LoginPresenter(this);
        }
        return loginPresenter;
    }

    @Override
    public void initData() {
        //更新
        new UpdateUtils(VLoginActivity.this).forceUpdate();

    }

    @Override
    public void initView() {
        // Defaults to false, so an intent without the extra skips the dialog.
        if (getIntent().getBooleanExtra(F_LOGIN, false)) {
            showPolicyDialog();
        }
    }
    //策略弹框
    private void showPolicyDialog() {
        SpannableString spannableString=new SpannableString("感谢您信任并且使用本应用！\n我们非常重视用户的隐私和个人信\n息保护，您在使用我们的产品或服\n务时，我们可能会收集和使用您的\n相关信息。\n请您仔细阅读并充分理解使用软件\n过程中我们如何收集、使用、存储\n及共享部分您的信息。\n更详细的隐私信息政策，请参见我\n们的《用户协议》和《隐私政策》");
        //设置点击
        int agreeIndex=spannableString.length() - 6;
        // The spans are counted from the end. The text ends with 《用户协议》和《隐私政策》, and each title is
        // 6 chars, so for length N agreeIndex is N-6, the first link covers [N-13, N-7) and the
        // second covers [N-6, N). Edits earlier in the text leave both links correct, but changing
        // the ending breaks them.
        spannableString.setSpan(new TextClickSpan(
                (v)->{Constant.gotoArgeementPage(this);}
        ,lightColor)
                ,agreeIndex-7,agreeIndex-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextClickSpan(
                (v)->{Constant.gotoClausePage(this);}
        ,lightColor)
        ,agreeIndex,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        MyConfirmDialog dialog=new MyConfirmDialog(this);
        // Built non-cancelable; the negative button opens showWarmDialog instead of leaving, and
        // the positive button has no action of its own.
        dialog.builder().setCancelable(false).setTitle("用户隐私政策概要")
                .setMsg(spannableString,true)
                .setPositive("同意并继续", null)
                .setNegative("不同意", (v)->showWarmDialog()).show();
    }
    //温馨提示
    private void showWarmDialog() {
        // The span offsets below are fixed char indexes into this text, with each \n counting as
        // one. [22,28) is 《用户协议》 and [29,36) is 《隐\n私协议》, so editing anything before
        // them shifts both links.
        SpannableString spannableString=new SpannableString("在您使用本产品服务前，请务必同\n意使用该产品《用户协议》和《隐\n私协议》，感谢您的信任！若您仍\n不同意使用本隐私政策，很遗憾我\n们将无法为您提供服务，感谢您的\n理解。");
        //设置点击
        spannableString.setSpan(new TextClickSpan(
                (v)->{Constant.gotoArgeementPage(this);}
                ,lightColor)
                ,22,28,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same link targets as the policy dialog, here placed at fixed offsets.
        spannableString.setSpan(new TextClickSpan(
                        (v)->{Constant.gotoClausePage(this);}
                ,lightColor)
                ,29,36,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MyConfirmDialog dialog=new MyConfirmDialog(this);
        // Refusing here is final: the negative button finishes the login activity.
        dialog.builder().setCancelable(false).setTitle("温馨提示")
                .setMsg(spannableString,true)
                .setPositive("同意并继续", null)
                .setNegative("不同意并退出", (v)->finish()).show();
    }

    /**
     * Receives the result of getPlatformInfo, which is started in authorization. onStart shows the
     * loading dialog, and onError or onCancel dismiss it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingDialog("正在登录");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {


            Log.e(data);
            Log.e("友盟三方登陆成功");


            // With null data, no login request is sent.
            if (data != null) {
                // Any platform other than WeChat is sent as 1, the same as QQ; only the WeChat and
                // QQ buttons lead to this listener.
                int typeId = 1;
                if (SHARE_MEDIA.QQ.name().equals(platform.name())) {
                    typeId = 1;
                } else if (SHARE_MEDIA.WEIXIN.name().equals(platform.name())) {
                    typeId = 2;
                }
                // Token and openid are read by key from the SDK map; a missing key yields null,
                // which is passed on unchanged.
                getPresenter().thirdLogin(data.get("access_token"),data.get("openid"),typeId,ChannelUtil.getAppChannel());
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingDialog();
            Log.e(t.getMessage());
            showToast(t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
            showToast("登录取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Umeng SDK needs the result of the QQ or WeChat screen it launched, and forwarding it
        // here is what lets authListener's callbacks run.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({com.gartatix.ml.vest.R.id.login_ll_youke, com.gartatix.ml.vest.R.id.login_ll_wchat, com.gartatix.ml.vest.R.id.login_ll_qq, com.gartatix.ml.vest.R.id.tv_register, R.id.login_close, com.gartatix.ml.vest.R.id.login_iv_phone})
    public void onViewClicked(View view) {
        // Ids from both R classes mix here; each case must match the id the binding registered for
        // that view.
        switch (view.getId()) {
            case com.gartatix.ml.vest.R.id.login_iv_phone:
                VLoginPhoneActivity.start(this);
                break;
            case com.gartatix.ml.vest.R.id.login_ll_youke:
                // The loading dialog is shown before the request so the wait is covered;
                // dismissDialog hides it.
                showLoadingDialog("正在登录");
                // Guest login is keyed by the device id plus the app channel.
                getPresenter().youkeLogin(DeviceInfo.getDeviceID(this),ChannelUtil.getAppChannel());
                break;
            case com.gartatix.ml.vest.R.id.login_ll_wchat:
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case com.gartatix.ml.vest.R.id.login_ll_qq:
                authorization(SHARE_MEDIA.QQ);
                break;
            case com.gartatix.ml.vest.R.id.tv_register:
                VRegisterActivity.start(this);
                break;
            case R.id.login_close:
                finish();
                break;
        }
    }

    private void authorization(SHARE_MEDIA share_media) {
        // Deleting the old authorization first forces a fresh one. getPlatformInfo runs whether
        // the delete succeeds or fails, but a cancelled delete ends the flow with no login and no
        // message.
        UMShareAPI.get(this).deleteOauth(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                UMShareAPI.get(VLoginActivity.this).getPlatformInfo(VLoginActivity.this, share_media, authListener);//拉起授权
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                UMShareAPI.get(VLoginActivity.this).getPlatformInfo(VLoginActivity.this, share_media, authListener);//拉起授权
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {

            }
        });
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void dismissDialog() {
        // Lets LoginContract callers hide the loading dialog opened by showLoadingDialog.
        dismissLoadingDialog();
    }

    @Override
    public void goMain() {
        //关闭相关页面
        VestActivityStack.moveFirst(VLoginActivity.class);
        VestActivityStack.moveBefore(VLoginActivity.class);

        ActivityStack.moveFirst(VLoginActivity.class);
        ActivityStack.moveBefore(VLoginActivity.class);
        //跳转
        VMainActivity.start(this);
        // finish runs after VMainActivity is started, so this screen leaves the back stack once
        // the main screen is on top.
        finish();
    }

    @Override
    public void goGuide() {
        // Same as goMain except for this stored flag, which is set before any navigation.
        SPUtils.setParam("firstregister", true);

        //关闭相关页面
        VestActivityStack.moveFirst(VLoginActivity.class);
        VestActivityStack.moveBefore(VLoginActivity.class);

        ActivityStack.moveFirst(VLoginActivity.class);
        ActivityStack.moveBefore(VLoginActivity.class);
        //跳转
        VMainActivity.start(this);
        finish();

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login_v;
    }

    @OnClick({R.id.tv_agreement1, R.id.tv_agreement2})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement1:
                // The page URL is the base constant with the application name appended.
                X5WebViewActivity.start(this,Constant.AGREEMENT_URL + CommonUtil.getApplicationName(this),"用户协议");
                break;
            case R.id.tv_agreement2:
                X5WebViewActivity.start(this,Constant.PRIVACY_URL + CommonUtil.getApplicationName(this),"隐私条款");
                break;
        }
    }
}
