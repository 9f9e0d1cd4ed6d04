/*
 * Gson target for the user in login, register, getUserInfo and updateUserInfo replies. As a
 * LitePalSupport it is also saved as the logged-in user, with each field mapped to a column.
 * Setters exist only for the values the app changes locally: nickname, signature, gold and phone.
 */
package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The user as the server sends it; the logged-in one is stored with LitePal.
 * sex: 1 man, 2 woman; isVip/isSvip/isPlatinumVip: 1 yes.
 */
public class UserInfoBean extends LitePalSupport {

    private int userId;
    private String nickName;
    private String icon;
    private int sex;
    private int age;
    private String birthday;
    private String city;
    private String signature;
    private int isVip;
    private int isSvip;
    private int isPlatinumVip;
    private int level;
    private int gold;
    private int likeNumber;
    private String account;
    private String token;
    private String phone;
    /**
     * Location of the voice intro; the user returned by saveVoice carries the new value.
     */
    private String voiceUrl;
    /**
     * Length of the voice intro in seconds, the same unit saveVoice sends.
     */
    private int voiceLength;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsSvip() {
        return isSvip;
    }

    public int getIsPlatinumVip() {
        return isPlatinumVip;
    }

    public int getLevel() {
        return level;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Lets a gold change be applied locally, for example from the gold value in a chat send or
     * gift reply, without fetching the user again.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoiceLength() {
        return voiceLength;
    }
}
