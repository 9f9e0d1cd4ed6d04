package com.gartatix.ml.event;

/** Asks the main screen to log the user out. */
public class UserLogoutEvent {

    public UserLogoutEvent(boolean logout) {
    }
}
