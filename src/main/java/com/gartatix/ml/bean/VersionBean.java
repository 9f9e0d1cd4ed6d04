/*
 * Read by ApiManager.getVersion, which stores forceUpdating and gameHall in preferences and passes
 * haveUpdating to StatusUtils.
 */
package com.gartatix.ml.bean;

/** Update flags of the "app/version" reply. */
public class VersionBean {
    private boolean forceUpdating;
    private boolean gameHall;
    private boolean haveUpdating;

    public boolean isForceUpdating() {
        return forceUpdating;
    }

    public boolean isGameHall() {
        return gameHall;
    }

    public boolean isHaveUpdating() {
        return haveUpdating;
    }
}
