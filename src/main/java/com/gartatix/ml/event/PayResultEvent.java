package com.gartatix.ml.event;

/** The answer of the payment service for one order (posted by PayUtils). */
public class PayResultEvent {
    private final boolean success;
    private final String msg;

    public PayResultEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
