/*
 * The footer view's look follows a single state. setState stores the state, hides the whole footer
 * for Normal, shows the spinner only while Loading, and picks the message text. The caller
 * attaches any tap handling for the error case.
 */
package com.gartatix.ml.util.adapter.more;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The list footer that shows loading, the end, or a network error to tap. */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private final ProgressBar progress;
    private final TextView text;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels: at density 2.0 that is 24px of padding on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context);
        // The spinner is a square twice the padding, 24dp.
        addView(progress, new LayoutParams(pad * 2, pad * 2));
        text = new TextView(context);
        addView(text);
        // The footer starts in Normal, so a newly created footer takes no visible space.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Normal hides the whole footer (GONE), not just its content.
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        // Loading and TheEnd each have their own message. Every other state, including the hidden
        // Normal, gets the network-error message.
        text.setText(state == State.Loading ? "正在加载..." : state == State.TheEnd ? "没有更多了" : "网络不给力，点击重试");
    }
}
