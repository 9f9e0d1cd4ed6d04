package com.gartatix.ml.contract;

import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.bean.FindHotBean;

import java.util.List;

public interface CommunityContract {
    interface IView {
        void showError();

        void showEmpty();

        /** The followed feed is empty: show the suggestions header. */
        void showConcernEmpty();

        void hideConcernEmpty();

        void setNewHeaderData(List<FindHotBean> list);

        void noLocation();

        void hasLocation();

        void showLoading();

        void hideLoading();

        void loadMoreEnd(boolean gone);

        void loadMoreComplete();

        void loadMoreFail();

        void setNewData(List<DynamicListBean.ListBean> list);

        void addData(List<DynamicListBean.ListBean> list);

        /** likeState is the post's isLike before the tap. */
        void notifyDataSetChanged(int position, int likeState);
    }
}
