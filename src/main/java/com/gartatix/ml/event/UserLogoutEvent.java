package com.gartatix.ml.event;

/** Asks the main screen to log the user out. */
public class UserLogoutEvent {

    private final boolean logout;

    public UserLogoutEvent(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
