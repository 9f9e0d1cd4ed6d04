package com.gartatix.ml.common;

/** Session state of the running app. */
public class StatusUtils {

    private static final StatusUtils instance = new StatusUtils();
    private boolean canPush = true;
    private boolean haveUpdating;

    public static StatusUtils Instance() {
        return instance;
    }

    /** Whether pushed notices may show now; the buy-gold dialog turns it off while it is open. */
    public void setCanPush(boolean canPush) {
        this.canPush = canPush;
    }

    /** Whether the server last said a newer version exists. */
    public boolean isHaveUpdating() {
        return haveUpdating;
    }

    public void setHaveUpdating(boolean haveUpdating) {
        this.haveUpdating = haveUpdating;
    }

    /** Clears the session state at app start. */
    public void ClearData() {
        canPush = true;
        haveUpdating = false;
    }
}
