package com.gartatix.ml.vest.event;

/** Asks the vest home to log the user out. */
public class VestUserLogoutEvent {

    private final boolean logout;

    public VestUserLogoutEvent(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
