// Stand-in for NetEase's avchatkit AVChatProfile (a demo module, not served by any registry): holds
// whether an audio/video chat is going on.
package com.netease.nim.avchatkit;

public class AVChatProfile {
    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private volatile boolean avChatting;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public void setAVChatting(boolean chatting) {
        avChatting = chatting;
    }
}
