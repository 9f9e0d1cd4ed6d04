/*
 * One coin package. Its coinId is what getPayInfo orders, and gold is the amount bought for price.
 */
package com.gartatix.ml.bean;

/** A coin package of pay/getGoldPrice. */
public class GoldPriceBean {
    private int coinId;
    private int gold;
    /** yuan */
    private int price;

    public int getCoinId() {
        return coinId;
    }

    public int getGold() {
        return gold;
    }

    public int getPrice() {
        return price;
    }
}
