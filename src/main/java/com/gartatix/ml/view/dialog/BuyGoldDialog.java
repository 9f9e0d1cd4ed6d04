/*
 * Shows a two-button dialog on the shared confirm layout, saying the free matches are used up; its
 * confirm button opens the buy-gold fragment. builder must run before setCanceledOnTouchOutside or
 * show, since both use the dialog it creates.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.fragment.BuyGoldFragment;

/** Tells that matching needs gold; its confirm opens the buy-gold dialog. */
public class BuyGoldDialog {
    private final Context context;
    private Dialog dialog;

    public BuyGoldDialog(Context context) {
        this.context = context;
    }

    public BuyGoldDialog builder() {
        dialog = new Dialog(context);
        // The views are looked up through the dialog, so the content view must be set before text
        // is called.
        dialog.setContentView(R.layout.dialog_my_confirm);
        text(R.id.tv_dialog_title, "金币不足");
        text(R.id.tv_dialog_msg, "今日免费匹配次数已用完，充值金币后可继续匹配");
        text(R.id.btn_dialog_negative, "取消").setOnClickListener(v -> dialog.dismiss());
        text(R.id.btn_dialog_positive, "去充值").setOnClickListener(v -> {
            dialog.dismiss();
            // The context must be a FragmentActivity for this cast to succeed when the button is
            // tapped.
            BuyGoldFragment.start(((FragmentActivity) context).getSupportFragmentManager());
        });
        return this;
    }

    /**
     * Finds a view in the dialog, sets its text and forces it visible. The view is returned so a
     * click listener can be chained.
     */
    private TextView text(int id, String text) {
        TextView tv = dialog.findViewById(id);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        return tv;
    }

    public BuyGoldDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
