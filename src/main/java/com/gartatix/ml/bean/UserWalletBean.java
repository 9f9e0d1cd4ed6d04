package com.gartatix.ml.bean;

/** The wallet of pay/getUserWallet: deposit is the user's gold. */
public class UserWalletBean {
    private int deposit;

    public int getDeposit() {
        return deposit;
    }
}
