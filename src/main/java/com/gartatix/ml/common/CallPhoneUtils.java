package com.gartatix.ml.common;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.ToastUtils;

/** Starts a call with a user found on the server: a video call, or a voice call after setCallVoice(true). */
public class CallPhoneUtils {
    private static CallPhoneUtils instance;
    private boolean callVoice;

    public static CallPhoneUtils Instance() {
        if (instance == null) {
            instance = new CallPhoneUtils();
        }
        return instance;
    }

    public void setCallVoice(boolean callVoice) {
        this.callVoice = callVoice;
    }

    /** The chosen user can't take the call: calls a free user the server picks. */
    public void getUserCall(Activity activity) {
        ApiManager.getCallUser(call(activity));
    }

    /** Looks the user up, then calls their account. */
    public void getUserInfo(String userId, Activity activity) {
        ApiManager.getUserInfo(Integer.parseInt(userId), call(activity));
    }

    private SimpleCallback call(final Activity activity) {
        final boolean voice = callVoice;
        return new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                UserInfoBean user = GsonUtil.GsonToBean(data, UserInfoBean.class);
                if (activity.isFinishing() || user == null) {
                    return;
                }
                if (voice) {
                    VAChatActivity.outgoingMateCall(activity, user.getAccount());
                } else {
                    VideoChatActivity.outgoingMateCall(activity, user.getAccount());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(activity, msg);
            }
        };
    }
}
