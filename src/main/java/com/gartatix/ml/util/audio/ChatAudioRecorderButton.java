/*
 * Chat variant of the voice button, recording AAC to a cache file. Moving the finger more than one
 * button height above the button switches the prompt to cancel. Lifting there, or a cancelled
 * gesture, discards the file. Lifting anywhere else sends it if at least a second was recorded.
 * Start failures are swallowed silently and leave recorder null, so the matching release does
 * nothing.
 */
package com.gartatix.ml.util.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;

/** Hold to record with the platform's MediaRecorder, release to send (a second at least), slide up to cancel. */
public class ChatAudioRecorderButton extends AppCompatButton {
    /**
     * Seconds are unrounded, for example 2.35.
     */
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public ChatAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (AudioRecorderButton.micAllowed(getContext())) {
                start();
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // getY is relative to the button's top and negative above it. With a height of 120px,
            // y = -150 shows the cancel prompt and y = -100 does not.
            setText(event.getY() < -getHeight() ? "松开手指，取消发送" : "松开 结束");
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) {
            // Send only on a release inside the zone; a cancelled gesture always discards.
            boolean send = action == MotionEvent.ACTION_UP && event.getY() >= -getHeight();
            setText("按住 说话");
            // No rounding here, so 0.9s is rejected while 1.0s is accepted.
            float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                send = false; // nothing was recorded
            }
            recorder.release();
            recorder = null;
            // With no listener set, the file is deleted like any rejected recording.
            if (send && seconds >= 1 && listener != null) {
                listener.onFinish(seconds, file.getPath());
            } else {
                file.delete();
            }
        }
        return true;
    }

    private void start() {
        // Named by the current time in milliseconds directly in the cache folder.
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            // startTime and the prompt are updated only after recording has really started.
            startTime = SystemClock.elapsedRealtime();
            setText("松开 结束");
        } catch (Exception e) {
            // Release and clear on failure; nothing is shown to the user.
            recorder.release();
            recorder = null;
        }
    }
}
