package com.gartatix.ml.vest.bean;

/** A row of the visitor list (with the visit's time) or of the follow/fan lists (time null). */
public class FangKeBean {
    private int userId;
    private String nickName;
    private String icon;
    private int sex;
    private int age;
    private String city;
    private String time;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getTime() {
        return time;
    }
}
