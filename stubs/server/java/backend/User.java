// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** A stored user; the JSON field names are UserInfoBean's. */
public class User {
    private static final Gson GSON = new Gson();

    public int userId;
    public String nickName;
    public String icon = "";
    /** 1 man, 2 woman */
    public int sex = 1;
    public int age;
    public String birthday;
    public String city;
    public String signature;
    public int isVip;
    public int isSvip;
    public int isPlatinumVip;
    public int level;
    public int gold;
    public int likeNumber;
    /** NIM account */
    public String account;
    public String token;
    public String phone;
    /** never sent to the client */
    public String password;
    public String deviceId;
    public String voiceUrl;
    public int voiceLength;
    public boolean receiveVideo = true;
    public boolean receiveCall = true;
    /** 1 idle */
    public int lineStatus = 1;
    /** third-party login: 1 QQ, 2 WeChat, and its openId */
    public int thirdType;
    public String openId;

    /** The user as the client gets it: every field but password. */
    public JsonObject toClient() {
        JsonObject o = GSON.toJsonTree(this).getAsJsonObject();
        o.remove("password");
        return o;
    }
}
