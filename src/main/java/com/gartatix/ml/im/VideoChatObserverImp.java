/*
 * Gives every AVChatStateObserver callback an empty body, so a subclass registered with NIM
 * overrides just the call events it reacts to, such as channel joins, a user leaving or the
 * established call. It keeps no state and needs no call order: each event the SDK reports lands in
 * its matching method, which does nothing unless overridden.
 */
package com.gartatix.ml.im;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

/** NIM call-state observer that ignores every event; subclasses override the ones they need. */
public class VideoChatObserverImp implements AVChatStateObserver {
    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
    }

    @Override
    public void onLocalRecordEnd(String[] files, int event) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
    }

    @Override
    public void onVideoFpsReported(String account, int fps) {
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onProtocolIncompatible(int status) {
    }

    @Override
    public void onDisconnectServer() {
    }

    @Override
    public void onNetworkQuality(String account, int value) {
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
    }

    @Override
    public void onFirstVideoFrameRendered(String account) {
    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {
    }

    /**
     * Leaves the video frame as delivered and returns 0. This and the audio filter are the only
     * callbacks that return a value, so an override must return one too.
     */
    @Override
    public int onVideoFrameFilter(AVChatVideoFrame frame) {
        return 0;
    }

    /**
     * Like the video filter, this leaves the audio frame untouched and returns 0.
     */
    @Override
    public int onAudioFrameFilter(AVChatAudioFrame frame) {
        return 0;
    }

    @Override
    public void onAudioOutputDeviceChanged(int device) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
    }

    @Override
    public void onStartLiveResult(int code) {
    }

    @Override
    public void onStopLiveResult(int code) {
    }
}
