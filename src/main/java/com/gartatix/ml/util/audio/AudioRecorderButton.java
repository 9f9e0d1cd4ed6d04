/*
 * Turns a press-and-hold gesture into one AMR voice file. A press checks the microphone permission
 * and starts a MediaRecorder writing a new temp file. Release stops it and passes the rounded
 * length and path to the listener. A cancelled gesture, a failed stop or a recording under one
 * second deletes the file. The recorder field doubles as the "recording" flag.
 */
package com.gartatix.ml.util.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gartatix.ml.util.ToastUtils;

import java.io.File;

/** Hold to record a voice with the platform MediaRecorder; on release the file and its length are reported. */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinish(int seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect the measured length.
     */
    private long startTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 录音");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (micAllowed(getContext())) {
                    start();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release keeps the recording; a cancelled gesture (for example taken over by a
                // scrolling parent) discards it.
                stop(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                break;
        }
        // Every event is consumed, so this view receives the rest of the gesture after the down
        // event.
        return true;
    }

    /** Whether the microphone may be used; if not, asks for it (this press records nothing). */
    static boolean micAllowed(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The context must be an Activity for this cast. The request is made without waiting for
        // an answer, so the current press records nothing and only a later press after the grant
        // does.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        return false;
    }

    private void start() {
        File dir = new File(getContext().getCacheDir(), "voice");
        // The folder may already exist; mkdirs' result is not checked and createTempFile fails
        // below if the folder is missing.
        dir.mkdirs();
        recorder = new MediaRecorder();
        try {
            // createTempFile gives each recording a unique name in the cache voice folder.
            file = File.createTempFile("voice_", ".amr", dir);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            // MediaRecorder requires this order: source, then output format, then encoder and
            // file, then prepare and start.
            recorder.start();
        } catch (Exception e) {
            // On failure the recorder is released and cleared, so the matching release of the
            // finger finds nothing to stop.
            recorder.release();
            recorder = null;
            ToastUtils.showToast(getContext(), "录音失败，请检查录音权限");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
    }

    private void stop(boolean keep) {
        if (recorder == null) {
            return;
        }
        // Length is measured before stopping and rounded to whole seconds: 1.4s gives 1 and 0.4s
        // gives 0, which is rejected as too short below.
        int seconds = Math.round((SystemClock.elapsedRealtime() - startTime) / 1000f);
        try {
            // MediaRecorder.stop throws a RuntimeException when nothing valid was recorded, for
            // example on a very quick tap; that file is discarded.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any data was written
            keep = false;
        }
        recorder.release();
        recorder = null;
        setText("按住 录音");
        if (keep && seconds < 1) {
            ToastUtils.showToast(getContext(), "录音时间太短");
            keep = false;
        }
        if (!keep) {
            // Every rejected recording is deleted, so discarded files do not collect in the cache.
            file.delete();
        } else if (listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        }
    }
}
