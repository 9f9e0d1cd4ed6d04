// Stand-in for the SVGAPlayer library's SVGAImageView (not served by any registry): an ImageView
// that "plays" an SVGAVideoEntity frame by frame on the main thread and reports steps, repeats and
// the end to its SVGACallback. It draws no animation, only a solid placeholder when it has no image.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private int frame, loopsDone;
    private boolean animating;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating || videoItem == null) return;
            int frames = videoItem.getFrames();
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
            if (++frame < frames) {
                handler.postDelayed(this, 1000L / videoItem.getFPS());
                return;
            }
            frame = 0;
            loopsDone++;
            if (loops > 0 && loopsDone >= loops) {
                animating = false;
                if (callback != null) callback.onFinished();
            } else {
                if (callback != null) callback.onRepeat();
                handler.postDelayed(this, 1000L / videoItem.getFPS());
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        if (getDrawable() == null) setImageDrawable(new ColorDrawable(0x66FFFFFF));
    }

    /** Number of times to play; 0 plays forever. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacks(tick);
        if (videoItem == null) return;
        frame = 0;
        loopsDone = 0;
        animating = true;
        handler.post(tick);
    }

    public void stopAnimation() {
        handler.removeCallbacks(tick);
        animating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
