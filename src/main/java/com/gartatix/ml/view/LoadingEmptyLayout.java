package com.gartatix.ml.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Container around the content given as children in the layout XML. It shows either the content
 * or one of its own loading, empty and error views (built in code).
 */
public class LoadingEmptyLayout extends FrameLayout {

    private LinearLayout loadingView;
    private TextView emptyView;
    private LinearLayout errorView;
    private TextView errorText;
    private Button retryBtn;

    public LoadingEmptyLayout(Context context) {
        this(context, null);
    }

    public LoadingEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = column(context);
        loadingView.addView(new ProgressBar(context));
        loadingView.addView(label(context, "加载中..."));
        emptyView = label(context, "暂无数据");
        errorView = column(context);
        errorText = label(context, "");
        errorView.addView(errorText);
        retryBtn = new Button(context);
        retryBtn.setText("重新加载");
        errorView.addView(retryBtn);
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setClickable(true); // covers the content while shown
        return column;
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        return tv;
    }

    /** Shows one of the state views (or none), the content children only when state is null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean own = child == loadingView || child == emptyView || child == errorView;
            child.setVisibility(own ? (child == state ? VISIBLE : GONE) : (state == null ? VISIBLE : GONE));
        }
    }

    /** Shows "加载中..." with a spinner. */
    public void showLoading() {
        show(loadingView);
    }

    /** Shows "暂无数据". */
    public void showEmpty() {
        show(emptyView);
    }

    /** Shows msg (or "加载失败" when empty) and a "重新加载" button that calls retry. */
    public void showError(String msg, View.OnClickListener retry) {
        errorText.setText(TextUtils.isEmpty(msg) ? "加载失败" : msg);
        retryBtn.setOnClickListener(retry);
        show(errorView);
    }

    /** Shows the content children. */
    public void showContent() {
        show(null);
    }
}
