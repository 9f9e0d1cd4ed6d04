package com.payservice;

import android.app.Activity;

/**
 * Stand-in for the Alipay and WeChat Pay SDKs (billing services that can't be had here). It takes
 * the pay string of the server's order and answers unpaid. Only test code may set {@link #paid}.
 */
public class PayService {
    /** 1 Alipay, 2 WeChat Pay */
    public static final int ALIPAY = 1, WECHAT = 2;
    /** Set by tests only; no app code path sets it. */
    public static boolean paid;

    public interface Callback {
        void onResult(boolean paid, String msg);
    }

    /** Answers the order given by its pay string ("orderNo=...&..."): unpaid unless a test set paid. */
    public static void pay(Activity activity, int channel, String payInfo, Callback cb) {
        String orderNo = "";
        for (String kv : payInfo.split("&")) {
            if (kv.startsWith("orderNo=")) {
                orderNo = kv.substring(8);
            }
        }
        String name = channel == WECHAT ? "微信支付" : "支付宝";
        if (orderNo.isEmpty()) {
            cb.onResult(false, name + "：订单信息有误");
        } else if (paid) {
            cb.onResult(true, "支付成功");
        } else {
            cb.onResult(false, name + "不可用，订单" + orderNo + "未支付");
        }
    }
}
