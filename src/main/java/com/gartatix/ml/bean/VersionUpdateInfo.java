package com.gartatix.ml.bean;

/** The "app/version" reply as the settings screen reads it. */
public class VersionUpdateInfo {
    private boolean haveUpdating;
    private String downloadUrl;

    public boolean isHaveUpdating() {
        return haveUpdating;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
