/*
 * Runs each login or registration request through one shared callback built by callback(). On
 * success the returned user is saved through UserUtils, and the same JSON reply is parsed again to
 * choose the next screen from its "newUser" flag. Failures become a toast, and onAfter closes the
 * progress dialog.
 */
package com.gartatix.ml.presenter;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.LoginContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The logins (guest, QQ/WeChat, phone, registration): the user the server returns is stored. */
public class LoginPresenter extends BasePresenter<LoginContract.IView> {

    /**
     * The view is attached here, so each callback can reach it until detachView is called.
     */
    public LoginPresenter(LoginContract.IView view) {
        attachView(view);
    }

    public void youkeLogin(String deviceId, String channel) {
        ApiManager.guestLogin(deviceId, channel, callback());
    }

    public void thirdLogin(String accessToken, String openid, int typeId, String channel) {
        ApiManager.thirdLogin(accessToken, openid, typeId, channel, callback());
    }

    public void phoneLogin(String phone, String password) {
        ApiManager.phoneLogin(phone, password, callback());
    }

    public void register(String nickName, String password, int sex, String icon) {
        ApiManager.register(null, nickName, password, sex, icon, callback());
    }

    /**
     * A new callback for each request, so two requests never share one instance.
     */
    private SimpleCallback callback() {
        return new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                // Saved before the attachment check, so the user is kept even when the screen has
                // already gone.
                UserUtils.saveUserInfo(GsonUtil.GsonToBean(data, UserInfoBean.class));
                JsonObject reply = JsonParser.parseString(data).getAsJsonObject();
                if (isViewAttached()) {
                    // A reply without "newUser", or with it set to false, goes to the main screen.
                    if (reply.has("newUser") && reply.get("newUser").getAsBoolean()) {
                        mView.goGuide();
                    } else {
                        mView.goMain();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewAttached()) {
                    mView.showToast(msg);
                }
            }

            // Closing the dialog lives in onAfter, apart from the success and failure branches.
            @Override
            public void onAfter() {
                if (isViewAttached()) {
                    mView.dismissDialog();
                }
            }
        };
    }
}
