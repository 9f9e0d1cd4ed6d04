/*
 * Fills the shared confirm layout with a title, a message and up to two buttons through chained
 * setters. builder creates the dialog and looks up its four views, so it must run before any
 * setter or show. Each setter writes its text and makes its view visible, and parts never set stay
 * as the layout has them. Each button click runs its listener, if one was given, and then
 * dismisses the dialog.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.R;

/** A confirm dialog with a title, a message and two buttons; a button with no listener only closes it. */
public class MyConfirmDialog {

    private final Context context;
    /**
     * Null until builder runs; every setter and show use it or the views looked up with it.
     */
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnPositive;
    private TextView btnNegative;

    public MyConfirmDialog(Context context) {
        this.context = context;
    }

    public MyConfirmDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_my_confirm);
        tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        tvMsg = dialog.findViewById(R.id.tv_dialog_msg);
        btnPositive = dialog.findViewById(R.id.btn_dialog_positive);
        btnNegative = dialog.findViewById(R.id.btn_dialog_negative);
        return this;
    }

    public MyConfirmDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /** With clickable true the message's ClickableSpans react to taps. */
    public MyConfirmDialog setMsg(CharSequence msg, boolean clickable) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        if (clickable) {
            // Without LinkMovementMethod, taps on ClickableSpans such as TextClickSpan do nothing.
            // Passing false leaves the movement method unchanged, so an earlier true call on the
            // same dialog still holds.
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public MyConfirmDialog setMsg(CharSequence msg) {
        return setMsg(msg, false);
    }

    public MyConfirmDialog setPositive(String text, View.OnClickListener listener) {
        return button(btnPositive, text, listener);
    }

    public MyConfirmDialog setNegative(String text, View.OnClickListener listener) {
        return button(btnNegative, text, listener);
    }

    /**
     * Shared by both buttons: sets the text, shows the button and replaces any earlier click
     * handler.
     */
    private MyConfirmDialog button(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Runs after the listener, so the listener still sees the dialog open, and the dialog
            // closes whatever the listener does.
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
