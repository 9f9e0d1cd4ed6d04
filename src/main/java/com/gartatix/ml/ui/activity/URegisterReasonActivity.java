/*
 * A single-form screen: the submit tap checks the trimmed reason and shows a loading dialog while
 * ApiManager.cancelAccount runs. It finishes with RESULT_OK only after the request succeeds; a
 * failure leaves the screen open with the server's message.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.TextUtil;

/** Account cancellation: the reason goes to the server, then RESULT_OK (request code 100) closes the settings. */
public class URegisterReasonActivity extends BaseActivity {

    public static void start(Activity activity) {
        // The caller receives this screen's result under request code 100.
        activity.startActivityForResult(new Intent(activity, URegisterReasonActivity.class), 100);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_uregister_reason;
    }

    @Override
    public void initView() {
        EditText etReason = findViewById(R.id.et_reason);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String reason = etReason.getText().toString().trim();
            // A blank or whitespace-only reason is rejected before any request is sent.
            if (TextUtil.isNull(reason)) {
                showToast("请填写注销原因");
                return;
            }
            showLoadingDialog("提交中");
            ApiManager.cancelAccount(reason, new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    showToast("注销申请已提交");
                    // The result is set before finish so it reaches the caller. On failure none is
                    // set, so leaving with back gives the caller RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailed(int code, String msg) {
                    showToast(msg);
                }

                @Override
                public void onAfter() {
                    // The dialog is closed here, in onAfter, rather than in each outcome branch.
                    dismissLoadingDialog();
                }
            });
        });
    }

    @Override
    public void initData() {
    }
}
