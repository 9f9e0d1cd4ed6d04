/*
 * Holds the user matched by the random-match reply, read through its getters once a match
 * succeeds.
 */
package com.gartatix.ml.bean;

import java.util.ArrayList;
import java.util.List;

/** The user a "match/random" reply matched with. */
public class MateUserBean {
    private int userId;
    private String nickName;
    private String icon;
    /** NIM account, the one to call */
    private String account;
    private String signature;
    /** 0..100 */
    private int fitness;
    /**
     * Starts empty, so getTags is not null when the reply omits the tags field.
     */
    private List<String> tags = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    public String getAccount() {
        return account;
    }

    public String getSignature() {
        return signature;
    }

    public int getFitness() {
        return fitness;
    }

    public List<String> getTags() {
        return tags;
    }
}
