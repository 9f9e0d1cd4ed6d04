package com.gartatix.ml.vest.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gartatix.ml.view.LoadingEmptyLayout;

/** The vest face's loading / empty / error container around its content. */
public class VestLoadingEmptyLayout extends LoadingEmptyLayout {

    public VestLoadingEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
