package com.gartatix.ml.contract;

/** Login screens: the presenter reports back through these. */
public interface LoginContract {

    interface IView {
        /** Logged in as an existing user: open the home. */
        void goMain();

        /** Logged in as a user the server has just made: open the home as a first registration. */
        void goGuide();

        void dismissDialog();

        void showToast(String msg);
    }
}
