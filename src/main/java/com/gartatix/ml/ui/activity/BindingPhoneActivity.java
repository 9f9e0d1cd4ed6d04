/*
 * A screen that sends a verification code to the typed phone number and then binds that number
 * with the entered code. Both requests read the field when tapped, and ToastCallback shows either
 * a fixed text or the server's message. After a successful bind, the stored user's phone is
 * updated and saved, and the screen closes.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.UserUtils;

/** Screen: binds a phone number, with the code sent to it, on the server and in the stored user. */
public class BindingPhoneActivity extends BaseActivity {
    private EditText etPhone;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BindingPhoneActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_phone);
        EditText etCode = findViewById(R.id.et_code);
        // The phone is read at tap time, so editing the field after sending is allowed.
        findViewById(R.id.tv_send_code).setOnClickListener(v -> ApiManager.sendCode(phone(), new ToastCallback("验证码已发送")));
        // The phone and the code are both read and trimmed when Bind is tapped.
        findViewById(R.id.tv_bind).setOnClickListener(v -> ApiManager.bindPhone(phone(), etCode.getText().toString().trim(), new ToastCallback("绑定成功") {
            @Override
            public void onSuccess(String result) {
                // Keeps the stored user in step with the server before the toast and finish.
                UserInfoBean user = UserUtils.getUserInfo();
                user.setPhone(phone());
                user.save();
                super.onSuccess(result);
                finish();
            }
        }));
    }

    /**
     * Trimmed, so leading or trailing spaces are never sent.
     */
    private String phone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void initData() {
        // Prefills the field with the stored phone.
        etPhone.setText(UserUtils.getUserInfo().getPhone());
    }

    /** Toasts ok on success, the server's message on failure. */
    private class ToastCallback extends SimpleCallback {
        /**
         * The text shown on success.
         */
        private final String ok;

        ToastCallback(String ok) {
            this.ok = ok;
        }

        @Override
        public void onSuccess(String result) {
            showToast(ok);
        }

        @Override
        public void onFailed(int code, String msg) {
            showToast(msg);
        }
    }
}
