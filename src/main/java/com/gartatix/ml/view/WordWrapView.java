/*
 * Flows child views into rows like words in a line of text, with the same gap between neighbours
 * and between rows. onMeasure measures every child, then walks them with place without positioning
 * anything, only to get the total height. onLayout repeats the walk with the final width and
 * positions each child.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping to a new line when a child doesn't fit. */
public class WordWrapView extends ViewGroup {
    /**
     * The gap in pixels is 8 density-independent pixels, e.g. 16 px at density 2.0.
     */
    private final int spacing;

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With no width limit the row is treated as nearly unbounded, so all children fit on one
        // row; half of Integer.MAX_VALUE leaves room for x + cw without overflow.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Puts the children in rows within width (laying them out when layout is true); returns the height. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Wraps only when the row already holds a child, so a child wider than the whole width
            // still gets its own row. E.g. width 300, no padding, spacing 16: children of 120 sit
            // at x 0 and 136, and a third would end at 392, so it moves to the next row.
            if (x > getPaddingLeft() && x + cw > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + cw, y + ch);
            }
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The height is the last row's bottom plus the bottom padding; with no visible children it
        // is just the top and bottom padding.
        return y + lineHeight + getPaddingBottom();
    }
}
