package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.ToastUtils;

import java.util.Locale;
import java.util.Random;

/** Shows a random 4-digit code to type back; onSend gets it once typed right, and the dialog closes. */
public class CodeDialog {

    public interface SendCodeListener {
        void onSend(String code);
    }

    private final Context context;
    private Dialog dialog;
    private SendCodeListener listener;

    public CodeDialog(Context context) {
        this.context = context;
    }

    public CodeDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_code);
        final String code = String.format(Locale.US, "%04d", new Random().nextInt(10000));
        ((TextView) dialog.findViewById(R.id.tv_code)).setText(code);
        final EditText etCode = dialog.findViewById(R.id.et_code);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!code.equals(etCode.getText().toString().trim())) {
                    ToastUtils.showToast(context, "验证码错误");
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onSend(code);
                }
            }
        });
        return this;
    }

    public CodeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CodeDialog setCodeListener(SendCodeListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
