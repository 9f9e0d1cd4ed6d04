package com.gartatix.ml.util;

import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.bean.UserInfoBean;

import org.litepal.LitePal;

/** The logged-in user, stored with LitePal. */
public class UserUtils {

    public static UserInfoBean getUserInfo() {
        return LitePal.findFirst(UserInfoBean.class);
    }

    public static boolean isUserLogin() {
        return getUserInfo() != null;
    }

    /** Stores the user that a login returned, replacing any earlier one. */
    public static void saveUserInfo(UserInfoBean user) {
        LitePal.deleteAll(UserInfoBean.class);
        user.save();
    }

    /** The user goes, with the system messages fetched for that account. */
    public static void logout() {
        LitePal.deleteAll(UserInfoBean.class);
        LitePal.deleteAll(SystemMessage.class);
        SPUtils.setParam("sysMsgTime", 0L);
    }
}
