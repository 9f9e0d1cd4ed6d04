package com.gartatix.ml.bean;

/** A chat message as the backend stores it, with its send status on this device. */
public class ChatMessageBean {
    public static final int SENDING = 1, SENT = 2, FAILED = 3;
    /** type 1 text, 2 gift (content: its name), 3 voice (content: its length) */
    public int id, fromId, toId, type;
    public String content;
    /** 0 for stored history, else SENDING, SENT or FAILED as NIM reports it */
    public transient int status;
}
