/*
 * Builds a dialog in code with a centred spinner above a line of text, without a layout file.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    /** A small spinner dialog with the given text. */
    public static Dialog createLoadingDialog(Context context, String content) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Twenty density-independent pixels of padding on every side, e.g. 40 px at density 2.0.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(content);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        // Back cannot close it, so the caller must dismiss it when the work ends.
        dialog.setCancelable(false);
        return dialog;
    }
}
