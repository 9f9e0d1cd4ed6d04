package com.gartatix.ml.event;

/** Matching: isReset true brings the matching page back to its start. */
public class MateEvent {
    public boolean isReset;

    public MateEvent(boolean isReset) {
        this.isReset = isReset;
    }
}
