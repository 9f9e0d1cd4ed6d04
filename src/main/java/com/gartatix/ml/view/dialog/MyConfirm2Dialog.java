package com.gartatix.ml.view.dialog;

import android.content.Context;

/** The confirm dialog used with a message only (no title). */
public class MyConfirm2Dialog extends MyConfirmDialog {

    public MyConfirm2Dialog(Context context) {
        super(context);
    }
}
