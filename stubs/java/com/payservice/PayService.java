// Stand-in for the Alipay and WeChat Pay SDKs (billing services that can't be had here): it takes
// the pay string of the server's order and always answers unpaid.
package com.payservice;

import android.app.Activity;

public class PayService {
    /** 1 Alipay, 2 WeChat Pay */
    public static final int ALIPAY = 1, WECHAT = 2;

    public interface Callback {
        void onResult(boolean paid, String msg);
    }

    /** Answers the order given by its pay string ("orderNo=...&..."): always unpaid. */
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
        } else {
            cb.onResult(false, name + "不可用，订单" + orderNo + "未支付");
        }
    }
}
