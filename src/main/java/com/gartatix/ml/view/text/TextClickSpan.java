/*
 * A ClickableSpan that forwards taps to a View.OnClickListener and draws its text in a fixed
 * colour, without the usual link underline.
 */
package com.gartatix.ml.view.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable span in the given colour, without underline. */
public class TextClickSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;

    public TextClickSpan(View.OnClickListener listener, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is set on every draw and is a packed ARGB int.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
