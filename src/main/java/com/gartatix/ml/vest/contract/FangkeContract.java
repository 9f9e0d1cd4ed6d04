/*
 * Declares the view side of the visitor list. These are the calls its presenter makes to switch
 * between error, empty and content states, report list changes, set the footer state and toggle
 * loading.
 */
package com.gartatix.ml.vest.contract;

/** The visitor list screen and its presenter. */
public interface FangkeContract {

    interface IView {
        void showError();

        void showEmpty();

        void showContent();

        void notifyData();

        void notifyItemRangeInserted(int startPosition, int count);

        void blur();

        void removeFooterView();

        void showFooterLoadingView();

        void showFooterEndView();

        void showLoading();

        void hideLoading();
    }
}
