/*
 * Shows a random four-digit code for the user to type back. builder fills the layout and wires the
 * OK button: a match dismisses the dialog and passes the code to the listener, while a mismatch
 * only shows a toast. builder must precede show, and setCodeListener must be called before OK is
 * pressed with a matching code.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.ToastUtils;

import java.util.Locale;
import java.util.Random;

/** Shows a random 4-digit code to type back; once typed right the dialog closes and onSend gets it. */
public class CodeDialog {

    public interface SendCodeListener {
        void onSend(String code);
    }

    private final Dialog dialog;
    private SendCodeListener listener;

    public CodeDialog(Context context) {
        dialog = new Dialog(context);
    }

    public CodeDialog builder() {
        dialog.setContentView(R.layout.dialog_code);
        // Zero-padding gives every value from 0 to 9999 four digits, e.g. 42 becomes "0042";
        // Locale.US keeps the digits ASCII.
        String code = String.format(Locale.US, "%04d", new Random().nextInt(10000));
        ((TextView) dialog.findViewById(R.id.tv_code)).setText(code);
        EditText etCode = dialog.findViewById(R.id.et_code);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The input is trimmed before the comparison, so " 0042 " matches "0042".
            if (!code.equals(etCode.getText().toString().trim())) {
                ToastUtils.showToast(dialog.getContext(), "验证码错误");
            } else {
                dialog.dismiss();
                listener.onSend(code);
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
