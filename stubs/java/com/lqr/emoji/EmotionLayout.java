// Stand-in for LQREmojiLibrary's EmotionLayout (not served by any registry): a plain row of a few
// emoji buttons and a delete button; a tapped emoji goes into the attached EditText at the cursor.
// No stickers.
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tapped emoji goes in as a Unicode character at the cursor and replaces any selection, and the
 * delete button sends a single backspace key-down; the library instead pages its emoji in tabs.
 */
public class EmotionLayout extends LinearLayout {
    private static final String[] EMOJI = {"😀", "😂", "😍", "😘", "😭", "😡", "👍", "🌹", "🎉", "❤"};
    private EditText editText;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        for (final String e : EMOJI) row.addView(button(e, v -> select(e)));
        scroll.addView(row);
        addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(button("⌫", v -> {
            if (editText != null) editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }));
    }

    private TextView button(String text, OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(22);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        if (click != null) tv.setOnClickListener(click);
        return tv;
    }

    private void select(String emoji) {
        if (editText != null) {
            Editable text = editText.getText();
            int a = Math.max(editText.getSelectionStart(), 0), b = Math.max(editText.getSelectionEnd(), 0);
            text.replace(Math.min(a, b), Math.max(a, b), emoji);
        }
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }
}
