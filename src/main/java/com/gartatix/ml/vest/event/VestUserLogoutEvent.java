package com.gartatix.ml.vest.event;

/** Asks the vest home to log the user out. */
public class VestUserLogoutEvent {

    public VestUserLogoutEvent(boolean logout) {
    }
}
