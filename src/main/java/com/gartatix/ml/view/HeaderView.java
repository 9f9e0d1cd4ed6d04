package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;

/** The round avatar shown in a profile's collapsed bar. */
public class HeaderView extends CircleImageView {

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
