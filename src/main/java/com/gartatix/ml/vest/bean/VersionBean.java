package com.gartatix.ml.vest.bean;

/** The "app/version" reply as the vest splash reads it; isAudit picks the vest face. */
public class VersionBean {
    private boolean isAudit;
    private boolean forceUpdating;
    private boolean gameHall;

    public boolean isIsAudit() {
        return isAudit;
    }

    public boolean isForceUpdating() {
        return forceUpdating;
    }

    public boolean isGameHall() {
        return gameHall;
    }
}
