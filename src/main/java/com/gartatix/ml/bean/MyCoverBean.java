package com.gartatix.ml.bean;

/** One cover picture of a user; url is a path under the API base url. */
public class MyCoverBean {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
