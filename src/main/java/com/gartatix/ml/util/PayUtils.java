package com.gartatix.ml.util;

import android.app.Activity;

import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.helper.HandlerManager;
import com.payservice.PayService;

import org.greenrobot.eventbus.EventBus;

/** Hands the server's order to the payment service; its answer is posted as a PayResultEvent. */
public class PayUtils {
    private static final PayUtils INSTANCE = new PayUtils();

    public static PayUtils getInstance() {
        return INSTANCE;
    }

    /** payType 1 Alipay, 2 WeChat Pay; payInfo is the pay string from pay/getPayInfo. */
    public void pay(Activity activity, int payType, String payInfo) {
        PayService.pay(activity, payType, payInfo == null ? "" : payInfo, (paid, msg) ->
                HandlerManager.getInstance().post(() -> EventBus.getDefault().post(new PayResultEvent(paid, msg))));
    }
}
