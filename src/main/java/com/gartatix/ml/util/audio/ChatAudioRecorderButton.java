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

/**
 * Hold to record a voice message with the platform's MediaRecorder; release to finish, slide up to
 * cancel. A recording of at least a second goes to the AudioFinishRecorderListener.
 */
public class ChatAudioRecorderButton extends AppCompatButton {
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private static final String HOLD = "按住 说话";
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancel;

    public ChatAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(HOLD);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                    return true;
                }
                cancel = false;
                start();
                setText("松开 结束");
                break;
            case MotionEvent.ACTION_MOVE:
                cancel = event.getY() < -getHeight();
                setText(cancel ? "松开手指，取消发送" : "松开 结束");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText(HOLD);
                float seconds = stop();
                if (file != null) {
                    if (!cancel && event.getAction() == MotionEvent.ACTION_UP && seconds >= 1 && listener != null) {
                        listener.onFinish(seconds, file.getPath());
                    } else {
                        if (!cancel && seconds < 1) {
                            ToastUtils.showToast(getContext(), "录音时间太短");
                        }
                        file.delete();
                    }
                    file = null;
                }
                break;
        }
        return true;
    }

    private void start() {
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            file = null;
            ToastUtils.showToast(getContext(), "无法录音");
        }
    }

    /** Stops the recording; its length in seconds (0 when none ran). */
    private float stop() {
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            cancel = true; // nothing was recorded
        }
        recorder.release();
        recorder = null;
        return (SystemClock.elapsedRealtime() - startTime) / 1000f;
    }
}
