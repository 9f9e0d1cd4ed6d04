package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.UserUtils;

/** Screen: binds a phone number to the account with a code sent to it; saved on the server and in the stored user. */
public class BindingPhoneActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etCode;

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
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.sendCode(phone(), new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }
                });
            }
        });
        findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = phone();
                ApiManager.bindPhone(phone, etCode.getText().toString().trim(), new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        UserInfoBean user = UserUtils.getUserInfo();
                        user.setPhone(phone);
                        user.save();
                        showToast("绑定成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void initData() {
        etPhone.setText(UserUtils.getUserInfo().getPhone());
    }
}
