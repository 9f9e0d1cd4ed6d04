package com.gartatix.ml.bean;

/** A suggested user in the followed feed's header; isFollow 1 followed, 2 not. */
public class FindHotBean {
    private int userId;
    private String nickName;
    private String icon;
    private int isFollow;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
