/*
 * Callbacks a screen gives its presenter: adapter updates by position or range, a footer switch, a
 * success signal, closing the loading dialog, and toasts.
 */
package com.gartatix.ml.contract;

public interface SuggestContract {
    interface IView {
        void notifyDataSetChanged();

        void notifyItemInserted(int position);

        void notifyItemRangeInserted(int positionStart, int itemCount);

        void notifyItemRemoved(int position);

        void setFooterShow(boolean show);

        void successed();

        void dismissLoadingDialog();

        void showToast(String msg);
    }
}
