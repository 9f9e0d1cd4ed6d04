package com.gartatix.ml.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    /** Shows the dialog fragment on the given manager, tagged by its class name. */
    public static void showStart(DialogFragment fragment, FragmentManager manager) {
        fragment.show(manager, fragment.getClass().getSimpleName());
    }
}
