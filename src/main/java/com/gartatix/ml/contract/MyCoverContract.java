/*
 * Callbacks a screen gives its presenter for one list: error, empty and content states, adapter
 * updates by position or range, a footer switch, closing the loading dialog, and toasts.
 */
package com.gartatix.ml.contract;

public interface MyCoverContract {
    interface IView {
        void showError();

        void showEmpty();

        void showContent();

        void notifyDataSetChange();

        void notifyItemRemoved(int position);

        void notifyItemAdd(int position);

        void notifyItemRangeInserted(int positionStart, int itemCount);

        void setFooterShow(boolean show);

        void dismissLoadingDialog();

        void showToast(String msg);
    }
}
