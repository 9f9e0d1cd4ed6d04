package com.gartatix.ml.api;

import android.os.Handler;
import android.os.Looper;

import com.gartatix.ml.App;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VersionBean;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The backend API. Every call is a form POST to the base url + path, carrying the stored user's
 * userId. The reply {"code":0,"msg":"","data":...} is unwrapped on the main thread: data (JSON
 * text, a JSON string as itself, null as "") goes to onSuccess, a non-zero code to onFailed,
 * a network or parse error to onFailed(-1, "网络错误"); onAfter always runs last.
 */
public class ApiManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static ApiService service;

    /** The API base url: system property api.base.url, else the string resource api_base_url. */
    public static String baseUrl() {
        String url = System.getProperty("api.base.url");
        if (url == null || url.isEmpty()) {
            url = App.getContext().getString(R.string.api_base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** Request params from key/value pairs; values become strings, null values are left out. */
    public static Map<String, String> params(Object... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return map;
    }

    /** The POST call for path; adds the stored user's userId unless params hold one. */
    public static Call call(String path, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (!params.containsKey("userId")) {
            UserInfoBean user = UserUtils.getUserInfo();
            if (user != null) {
                body.add("userId", String.valueOf(user.getUserId()));
            }
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        return CLIENT.newCall(new Request.Builder().url(baseUrl() + path).post(body.build()).build());
    }

    /** Sends the request; an HttpCallback is a SimpleCallback too. A null callback: fire and forget. */
    public static void post(String path, Map<String, String> params, SimpleCallback cb) {
        SimpleCallback callback = cb != null ? cb : new SimpleCallback() {
        };
        callback.onBefore();
        Call call;
        try {
            call = call(path, params);
        } catch (RuntimeException e) {
            deliver(callback, -1, "网络错误", null);
            return;
        }
        request(call, callback);
    }

    /** Runs a call (e.g. one built by getService()) with the same reply handling. */
    public static void request(Call call, final SimpleCallback cb) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(cb, -1, "网络错误", null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                int code = -1;
                String msg = "网络错误";
                String data = null;
                try (ResponseBody body = response.body()) {
                    JsonObject reply = JsonParser.parseString(body.string()).getAsJsonObject();
                    int replyCode = reply.get("code").getAsInt();
                    JsonElement msgJson = reply.get("msg");
                    JsonElement dataJson = reply.get("data");
                    msg = msgJson == null || msgJson.isJsonNull() ? "" : msgJson.getAsString();
                    data = dataJson == null || dataJson.isJsonNull() ? ""
                            : dataJson.isJsonPrimitive() && dataJson.getAsJsonPrimitive().isString() ? dataJson.getAsString() : dataJson.toString();
                    code = replyCode;
                } catch (Exception e) {
                    msg = "网络错误";
                }
                deliver(cb, code, msg, data);
            }
        });
    }

    private static void deliver(final SimpleCallback cb, final int code, final String msg, final String data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (code == 0) {
                        cb.onSuccess(data);
                    } else {
                        cb.onFailed(code, msg);
                    }
                } finally {
                    cb.onAfter();
                }
            }
        });
    }

    /** Feature switches (giftLuckyBag, voiceTab, meetByChance, thirdParty, community, mySpace). */
    public static void getAdSwitch(HttpCallback cb) {
        post("app/adSwitch", params(), cb);
    }

    /** App config; fire and forget. */
    public static void initConfigValue() {
        post("app/config", params(), null);
    }

    /** Version info (isAudit, forceUpdating, gameHall, haveUpdating, versionName). */
    public static void getVersion(SimpleCallback cb) {
        post("app/version", params(), cb);
    }

    /** Fetches the version info and stores its update flags, as the vest splash does. */
    public static void getVersion() {
        getVersion(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                VersionBean bean = GsonUtil.GsonToBean(result, VersionBean.class);
                SPUtils.setParam("forceupdate", bean.isForceUpdating());
                SPUtils.setParam("isGameHall", bean.isGameHall());
                StatusUtils.Instance().setHaveUpdating(bean.isHaveUpdating());
            }
        });
    }

    /** Guest login: finds or creates the user of this device; data is the user (UserInfoBean, plus newUser). */
    public static void guestLogin(String deviceId, String channel, SimpleCallback cb) {
        post("user/guestLogin", params("deviceId", deviceId, "channel", channel), cb);
    }

    /** QQ (type 1) / WeChat (type 2) login: finds or creates the user of that openId; data as guestLogin. */
    public static void thirdLogin(String accessToken, String openId, int type, String channel, SimpleCallback cb) {
        post("user/thirdLogin", params("accessToken", accessToken, "openId", openId, "type", type, "channel", channel), cb);
    }

    /** Login with phone (or account) and password; data as guestLogin, failure code 1001. */
    public static void phoneLogin(String phone, String password, SimpleCallback cb) {
        post("user/phoneLogin", params("phone", phone, "password", password), cb);
    }

    /** Registers a user (phone may be null; sex 1 man, 2 woman; icon the avatar picture as addCovers sends one, may be null); data as guestLogin. */
    public static void register(String phone, String nickName, String password, int sex, String icon, SimpleCallback cb) {
        post("user/register", params("phone", phone, "nickName", nickName, "password", password, "sex", sex, "icon", icon), cb);
    }

    // region community

    /** Counts an app event; fire and forget. */
    public static void statistic(int event, String extra) {
        post("app/statistic", params("event", event, "extra", extra), null);
    }

    /** One page (from 1) of a feed: type 1 all, 2 followed users', 3 targetId's posts; data is DynamicListBean. */
    public static void getCommunityList(int type, String targetId, int page, SimpleCallback cb) {
        post("community/list", params("type", type, "targetId", targetId, "page", page), cb);
    }

    /** type 1 likes, 2 unlikes the post; data {likeNumber, isLike}. */
    public static void communityLike(int findId, int type, SimpleCallback cb) {
        post("community/like", params("findId", findId, "type", type), cb);
    }

    public static void addConcern(int targetId, SimpleCallback cb) {
        post("community/addConcern", params("targetId", targetId), cb);
    }

    public static void deleteConcern(int targetId, SimpleCallback cb) {
        post("community/deleteConcern", params("targetId", targetId), cb);
    }

    /** Suggested users not followed yet: a JSON array of FindHotBean. */
    public static void randomGet(SimpleCallback cb) {
        post("community/randomUsers", params(), cb);
    }

    /** One post (DynamicListBean.ListBean). */
    public static void getCommunityDetail(String findId, SimpleCallback cb) {
        post("community/detail", params("findId", findId), cb);
    }

    // endregion community

    // region match

    /** The service whose methods build calls for request(Call, SimpleCallback). */
    public static ApiService getService() {
        if (service == null) {
            service = new ApiService();
        }
        return service;
    }

    /** The user's free matching cards left today: {"freeCard": n}. */
    public static void getFreeCard(SimpleCallback cb) {
        post("match/freeCard", params(), cb);
    }

    /** A random mate for a call of the type (1 voice, 2 video): MateUserBean; 20060 when no free card is left and the gold is short. */
    public static void randomMatch(int type, SimpleCallback cb) {
        post("match/random", params("type", type), cb);
    }

    // endregion match

    // region profile

    /** Changes the given fields of the user (nickName, signature, icon as in register, sex, age, ...); data is the user. */
    public static void updateUserInfo(String userId, Map<String, ?> fields, SimpleCallback cb) {
        Map<String, String> p = params("userId", userId);
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            if (e.getValue() != null) {
                p.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        post("user/updateUserInfo", p, cb);
    }

    /** Changes the stored user's nickname; code 20053 when it needs VIP. */
    public static void updateNackName(String name, SimpleCallback cb) {
        post("user/updateNickName", params("nickName", name), cb);
    }

    /** The user's covers: a JSON array of MyCoverBean. */
    public static void getCovers(int userId, SimpleCallback cb) {
        post("profile/covers", params("targetId", userId), cb);
    }

    /** Adds covers (base64 images joined by ","); data is the new list; 1201 past 5. */
    public static void addCovers(String pics, SimpleCallback cb) {
        post("profile/addCovers", params("pics", pics), cb);
    }

    public static void deleteCover(int id, SimpleCallback cb) {
        post("profile/deleteCover", params("id", id), cb);
    }

    /** Feedback; pics as in addCovers. */
    public static void feedback(String text, String contact, String pics, SimpleCallback cb) {
        post("profile/feedback", params("text", text, "contact", contact, "pics", pics), cb);
    }

    public static void sendCode(String phone, SimpleCallback cb) {
        post("profile/sendCode", params("phone", phone), cb);
    }

    public static void bindPhone(String phone, String code, SimpleCallback cb) {
        post("profile/bindPhone", params("phone", phone, "code", code), cb);
    }

    public static void cancelAccount(String reason, SimpleCallback cb) {
        post("profile/cancelAccount", params("reason", reason), cb);
    }

    // endregion profile

    // region pay

    /** Gold prices: a JSON array of GoldPriceBean. */
    public static void getGoldPrice(SimpleCallback cb) {
        post("pay/getGoldPrice", params(), cb);
    }

    /** The user's wallet (UserWalletBean). */
    public static void getUserWallet(int userId, SimpleCallback cb) {
        post("pay/getUserWallet", params("userId", userId), cb);
    }

    /** Creates an order for coinId and returns the pay string for PayUtils (payType 1 Alipay, 2 WeChat). */
    public static void getPayInfo(int payType, int buyType, int coinId, String versionName, int robotType, int clientType, SimpleCallback cb) {
        post("pay/getPayInfo", params("payType", payType, "buyType", buyType, "coinId", coinId,
                "versionName", versionName, "robotType", robotType, "clientType", clientType), cb);
    }

    /** VIP levels and prices: a JSON array of VipCenterActivity.VipLevel. */
    public static void getVipPrice(SimpleCallback cb) {
        post("pay/getVipPrice", params(), cb);
    }

    // endregion pay

    // region chat

    /** The chat peer: {userId, nickName, icon, level, city, account, distance (km, -1 unknown)}. */
    public static void getChatPeer(String targetId, SimpleCallback cb) {
        post("chat/peerInfo", params("targetId", targetId), cb);
    }

    /** Up to size messages with targetId older than lastId (0: the newest), oldest first (ChatMessageBean list). */
    public static void getChatHistory(String targetId, int lastId, int size, SimpleCallback cb) {
        post("chat/history", params("targetId", targetId, "lastId", lastId, "size", size), cb);
    }

    /** Sends a message (type 1 text, 3 voice): {message, gold, freeLeft}; 30001 no gold, 30002 no free chats left. */
    public static void sendChatMessage(String targetId, int type, String content, SimpleCallback cb) {
        post("chat/send", params("targetId", targetId, "type", type, "content", content), cb);
    }

    /** Sends the default gift: {message, gold, svga (asset), count (gifts to targetId)}; 30001 no gold. */
    public static void sendChatGift(String targetId, SimpleCallback cb) {
        post("chat/sendGift", params("targetId", targetId), cb);
    }

    // endregion chat

    // region vest

    /** A user's info (UserInfoBean JSON, without password). */
    public static void getUserInfo(int userId, SimpleCallback cb) {
        post("user/getUserInfo", params("userId", userId), cb);
    }

    /** Another user's call state: {receiveVideo, lineStatus (1 idle), receiveCall}. */
    public static void getUserState(String userId, SimpleCallback cb) {
        post("user/getUserState", params("targetId", userId), cb);
    }

    /** The vest home's videos: a JSON array of VideoListBean. */
    public static void getVideoList(SimpleCallback cb) {
        post("vest/videoList", params(), cb);
    }

    /** Saves the voice intro (the file's bytes in base64) with its length in seconds; data is the user. */
    public static void saveVoice(String voiceBase64, int voiceLength, SimpleCallback cb) {
        post("vest/saveVoice", params("voice", voiceBase64, "voiceLength", voiceLength), cb);
    }

    /** A free user (not the caller) who takes video calls; data is the user. */
    public static void getCallUser(SimpleCallback cb) {
        post("vest/getCallUser", params(), cb);
    }

    // vest: visitors and follows

    /** A page (from 1) of my visitors, newest first: FangKeBean array. */
    public static void getFangKeList(int page, int pageSize, SimpleCallback cb) {
        post("fangke/list", params("page", page, "pageSize", pageSize), cb);
    }

    /** {num: people who visited me, isVip} */
    public static void getFangKeNum(SimpleCallback cb) {
        post("fangke/num", params(), cb);
    }

    /** Records my visit; data {isFollow, fansNum, followNum, comments}. */
    public static void visitUser(int targetId, SimpleCallback cb) {
        post("fangke/visit", params("targetId", targetId), cb);
    }

    /** (Un)follows; data as visitUser without comments; 1011 for oneself. */
    public static void vestConcern(int targetId, boolean follow, SimpleCallback cb) {
        post(follow ? "fangke/follow" : "fangke/unfollow", params("targetId", targetId), cb);
    }

    /** type 1 my follows, 2 my fans, newest first: FangKeBean array. */
    public static void getConcernList(int type, SimpleCallback cb) {
        post("fangke/concern", params("type", type), cb);
    }

    // endregion vest

    // region home

    /** System messages newer than time (ms), oldest first: a JSON array of SystemMessage. */
    public static void getSystemMessages(long time, SimpleCallback cb) {
        post("home/systemMessages", params("time", time), cb);
    }

    /** The users who like (follow) the stored user: a JSON array of UserInfoBean. */
    public static void getLikeUsers(SimpleCallback cb) {
        post("home/likeUsers", params(), cb);
    }

    // endregion home
}
