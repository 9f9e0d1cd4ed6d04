// Stand-in for PLDroidPlayer's PLVideoTextureView (not served by any registry): a video view that
// hands the work to the platform's android.media.MediaPlayer, drawing on a TextureView, and reports
// to the PLDroid-style listeners. A failed source reaches the error listener; the play state is the
// media player's own.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public class PLVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int ASPECT_RATIO_ORIGIN = 0, ASPECT_RATIO_FIT_PARENT = 1, ASPECT_RATIO_PAVED_PARENT = 2,
            ASPECT_RATIO_16_9 = 3, ASPECT_RATIO_4_3 = 4;

    private TextureView texture;
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared, wantPlay, looping, audioStartReported;
    private long prepareStart;
    private AVOptions options;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private View cover, buffering;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnPreparedListener preparedListener;

    public PLVideoTextureView(Context context) {
        super(context);
        init();
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        texture = new TextureView(getContext());
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        release();
        audioStartReported = false;
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surface != null) player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            show(buffering, false);
            if (preparedListener != null) preparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - prepareStart));
            if (wantPlay) play();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            info(what, extra);
            return true;
        });
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail(PLOnErrorListener.MEDIA_ERROR_UNKNOWN);
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            prepareStart = SystemClock.elapsedRealtime();
            show(buffering, true);
            player.prepareAsync();
        } catch (Exception e) {
            android.util.Log.e("PLVideoTextureView", "cannot open " + path, e);
            fail(PLOnErrorListener.ERROR_CODE_IO_ERROR);
        }
    }

    public void start() {
        wantPlay = true;
        if (prepared && !player.isPlaying()) play();
    }

    public void pause() {
        wantPlay = false;
        if (prepared && player.isPlaying()) player.pause();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void stopPlayback() {
        wantPlay = false;
        release();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /** Stored only: the video fills the view. */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    /** Rotates the picture; degrees other than multiples of 90 are ignored. */
    public void setDisplayOrientation(int degree) {
        if (degree % 90 != 0) return;
        texture.setRotation(degree);
    }

    /** Shown until the first video frame is drawn. */
    public void setCoverView(View view) {
        cover = view;
    }

    /** Shown while the media is being prepared or buffered. */
    public void setBufferingIndicator(View view) {
        buffering = view;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        infoListener = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        completionListener = l;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        preparedListener = l;
    }

    private void play() {
        try {
            player.start();
        } catch (IllegalStateException e) {
            fail(PLOnErrorListener.MEDIA_ERROR_UNKNOWN);
            return;
        }
        if (!audioStartReported) {
            audioStartReported = true;
            info(PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START, 0);
        }
    }

    private void info(int what, int extra) {
        if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) show(cover, false);
        else if (what == PLOnInfoListener.MEDIA_INFO_BUFFERING_START) show(buffering, true);
        else if (what == PLOnInfoListener.MEDIA_INFO_BUFFERING_END) show(buffering, false);
        if (infoListener != null) infoListener.onInfo(what, extra);
    }

    private void fail(int code) {
        release();
        show(buffering, false);
        if (errorListener != null) errorListener.onError(code);
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static void show(View v, boolean shown) {
        if (v != null) v.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) player.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
