package com.gartatix.ml.helper;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/** NIM call handling shared by the screens. */
public class CallManager {

    public interface Callback {
        /** code ResponseCode.RES_SUCCESS when hung up, else NIM's failure code */
        void onResult(int code, String message);
    }

    /** Hangs up the current call (data: the call, null before it was set up). */
    public static void hangUp(AVChatData data, final Callback cb) {
        AppLog.printDebug("hangUp " + (data == null ? "" : data.getChatId()));
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                if (cb != null) cb.onResult(ResponseCode.RES_SUCCESS, "");
            }

            @Override
            public void onFailed(int code) {
                if (cb != null) cb.onResult(code, "挂断失败");
            }

            @Override
            public void onException(Throwable e) {
                if (cb != null) cb.onResult(-1, String.valueOf(e));
            }
        });
    }
}
