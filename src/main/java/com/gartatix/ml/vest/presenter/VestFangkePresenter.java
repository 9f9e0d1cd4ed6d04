package com.gartatix.ml.vest.presenter;

import android.content.Context;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.vest.bean.FangKeBean;
import com.gartatix.ml.vest.contract.FangkeContract;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;

import java.util.ArrayList;
import java.util.List;

/** The visitor list from the server, in pages of 10. */
public class VestFangkePresenter extends BasePresenter<FangkeContract.IView> {
    private static final int PAGE_SIZE = 10;

    private final List<FangKeBean> list = new ArrayList<>();
    private int page = 1;
    private boolean hasMore;
    /** bumped by each first-page load, so that an older next page is dropped */
    private int generation;

    public VestFangkePresenter(FangkeContract.IView view) {
        attachView(view);
    }

    public FangKeAdapter initAdapter() {
        return new FangKeAdapter((Context) mView, list);
    }

    public FangKeBean getFangKeBean(int position) {
        return list.get(position);
    }

    public void onRefresh() {
        loadData(true);
    }

    /** Loads the first page; refresh shows the pull-refresh spinner meanwhile. */
    public void loadData(boolean refresh) {
        final int gen = ++generation;
        if (refresh) {
            mView.showLoading();
        }
        ApiManager.getFangKeList(1, PAGE_SIZE, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached() || gen != generation) {
                    return;
                }
                List<FangKeBean> beans = GsonUtil.GsonToList(result, FangKeBean.class);
                list.clear();
                list.addAll(beans);
                page = 1;
                hasMore = beans.size() >= PAGE_SIZE;
                mView.notifyData();
                mView.removeFooterView();
                if (list.isEmpty()) {
                    mView.showEmpty();
                } else {
                    mView.showContent();
                }
                mView.blur();
            }

            @Override
            public void onFailed(int code, String msg) {
                // a failed refresh keeps the list already shown
                if (isViewAttached() && gen == generation && list.isEmpty()) {
                    mView.showError();
                }
            }

            @Override
            public void onAfter() {
                if (isViewAttached()) {
                    mView.hideLoading();
                }
            }
        });
    }

    /** Appends the next page; after a short page the list has reached its end. */
    public void loadMoreData() {
        if (!hasMore) {
            mView.showFooterEndView();
            return;
        }
        final int gen = generation;
        mView.showFooterLoadingView();
        ApiManager.getFangKeList(page + 1, PAGE_SIZE, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached() || gen != generation) {
                    return;
                }
                List<FangKeBean> beans = GsonUtil.GsonToList(result, FangKeBean.class);
                int start = list.size();
                list.addAll(beans);
                page++;
                hasMore = beans.size() >= PAGE_SIZE;
                if (!beans.isEmpty()) {
                    mView.notifyItemRangeInserted(start, beans.size());
                }
                if (hasMore) {
                    mView.removeFooterView();
                } else {
                    mView.showFooterEndView();
                }
                mView.blur();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewAttached() && gen == generation) {
                    mView.removeFooterView();
                }
            }
        });
    }
}
