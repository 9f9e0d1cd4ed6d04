package com.gartatix.ml.contract;

import com.gartatix.ml.bean.MateUserBean;

/** Random matching: the presenter finds a mate on the backend and hands the result to the screen. */
public interface AffinitMateContract {

    interface IView {
        /** The refusal of the backend (e.g. 20060: no free card left and not enough gold). */
        void matchFailed(int code, String msg);

        void showFitNess(String fitNess);

        /** The matched user's avatar, shown blurred. */
        void showMateAvatar(String url);

        /** The match is ready to be called (a screen that places calls does it here). */
        default void callMate(MateUserBean mate) {
        }
    }
}
