/*
 * Records a voice clip with AudioRecorderButton, keeps one local recording at a time, and uploads
 * it as Base64 with its length in seconds. A new recording or a delete removes the previous file
 * and stops playback. Play and save act only on the local recording, never on the voice already
 * stored for the user. After a successful save, the returned user replaces the stored one and
 * RESULT_OK goes back to the caller of start.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.audio.AudioRecorderButton;
import com.gartatix.ml.vest.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** The voice intro: hold to record, play, delete, save the recording on the server. */
public class VSaveVoiceActivity extends BaseActivity {
    View topbar;
    ImageView layoutTopbarIvLeft;
    TextView layoutTopbarTvLeft;
    TextView layoutTopbarTvTitle;
    TextView layoutTopbarTvRight;
    ImageView ivVoiceplay;
    TextView tvVoicetime;
    TextView tvDelete;
    AudioRecorderButton audioRecorderButton;

    /**
     * Path of the unsaved local recording. Null means nothing has been recorded here, which hides
     * delete and blocks play and save.
     */
    private String voicePath;
    /**
     * Length in seconds of that recording, sent along with the upload.
     */
    private int voiceLength;
    /**
     * At most one player exists at a time; stopPlay releases it and sets it to null.
     */
    private MediaPlayer player;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VSaveVoiceActivity.class), requestCode);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_save_voice;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("语音介绍");
        layoutTopbarTvRight.setText("保存");
        audioRecorderButton.setAudioFinishRecorderListener((seconds, filePath) -> {
            // Deleting first removes the previous file and stops any playback of it before the
            // path is replaced.
            delete();
            voicePath = filePath;
            voiceLength = seconds;
            showVoice(seconds);
        });
        // Before any recording, the screen shows the stored user's voice length, or the
        // not-recorded text when that length is 0.
        showVoice(UserUtils.getUserInfo().getVoiceLength());
    }

    @Override
    public void initData() {
    }

    private void showVoice(int seconds) {
        // For example, 7 shows 7″, while 0 or a negative value shows the not-recorded text.
        tvVoicetime.setText(seconds > 0 ? seconds + "″" : "未录制");
        tvDelete.setVisibility(voicePath != null ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_right:
                save();
                break;
            case R.id.iv_voiceplay:
            case R.id.tv_voicetime:
                play();
                break;
            case R.id.tv_delete:
                delete();
                // After a delete, the display falls back to the stored length, and delete stays
                // hidden because voicePath is now null.
                showVoice(UserUtils.getUserInfo().getVoiceLength());
                break;
        }
    }

    private void play() {
        if (voicePath == null) {
            showToast("请先录制语音");
            return;
        }
        // Releases any earlier player so that repeated taps never leave two players running.
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(voicePath);
            // The player is released when playback completes, so the next tap starts fresh.
            player.setOnCompletionListener(mp -> stopPlay());
            // The synchronous prepare is used on a local file path.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            stopPlay();
            showToast("播放失败");
        }
    }

    private void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void delete() {
        stopPlay();
        if (voicePath != null) {
            new File(voicePath).delete();
            voicePath = null;
        }
    }

    private void save() {
        if (voicePath == null) {
            showToast("请先录制语音");
            return;
        }
        File file = new File(voicePath);
        // The whole file is read into memory, with its length cast to int.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully throws EOFException, which is an IOException, if the file turns out
            // shorter than the array.
            in.readFully(bytes);
        } catch (IOException e) {
            showToast("读取录音失败");
            return;
        }
        showLoadingDialog("保存中");
        // NO_WRAP keeps the encoded audio on a single line with no line breaks.
        ApiManager.saveVoice(Base64.encodeToString(bytes, Base64.NO_WRAP), voiceLength, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                UserUtils.saveUserInfo(GsonUtil.GsonToBean(data, UserInfoBean.class));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter() {
                // Closes the dialog opened before the call, on both the success and the failure
                // path.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player so playback does not outlive the screen.
        stopPlay();
        super.onDestroy();
    }
}
