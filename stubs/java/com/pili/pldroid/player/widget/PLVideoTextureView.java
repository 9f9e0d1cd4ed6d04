// Stand-in for PLDroidPlayer's PLVideoTextureView (not served by any registry). The player is a
// renderer: this view plays no frames (a plain dark field) and reports to the info listener what a
// player would: the first start of a source begins video and audio rendering; pause and resume
// report nothing new.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;

public class PLVideoTextureView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnInfoListener infoListener;
    private String path;
    private boolean rendering;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) {
        this.path = path;
        rendering = false;
    }

    public void start() {
        if (path == null || rendering) return;
        rendering = true;
        handler.post(() -> {
            if (infoListener == null || !rendering) return;
            infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START, 0);
        });
    }

    public void pause() {
    }

    public void stopPlayback() {
        path = null;
        rendering = false;
    }

    /** No frames are drawn, so looping, options and orientation change nothing. */
    public void setLooping(boolean looping) {
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDisplayOrientation(int degree) {
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        infoListener = l;
    }
}
