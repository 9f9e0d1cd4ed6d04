/*
 * Pages the visitor list from the server 10 rows at a time into one list shared with the adapter,
 * and drives the view's states. loadData and onRefresh fetch page 1 under a new generation number.
 * loadMoreData fetches the page after the last one loaded under the current generation, so a
 * first-page load issued meanwhile makes that reply be ignored. Replies change the list only while
 * the view is attached and their generation is still current: page 1 replaces the list, and later
 * pages append to it.
 */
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

    /**
     * The adapter gets this same instance, so the list is cleared and appended in place and never
     * replaced.
     */
    private final List<FangKeBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * This stays false until a full page arrives, and a reply of fewer than 10 rows turns it off.
     */
    private boolean hasMore;
    /** bumped by each first-page load: an older next page is dropped */
    private int generation;

    public VestFangkePresenter(FangkeContract.IView view) {
        attachView(view);
    }

    /**
     * The view is cast to Context, so it must be an Activity or another Context.
     */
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
        if (refresh) {
            mView.showLoading();
        }
        load(1, ++generation);
    }

    /** Appends the next page; after a short page the list has reached its end. */
    public void loadMoreData() {
        if (!hasMore) {
            mView.showFooterEndView();
            return;
        }
        mView.showFooterLoadingView();
        load(page + 1, generation);
    }

    private void load(final int pageNo, final int gen) {
        ApiManager.getFangKeList(pageNo, PAGE_SIZE, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Stale replies are dropped. Example: page 3 is requested under generation 2, then
                // a refresh raises the generation to 3, so the page-3 reply is ignored and cannot
                // append to the new list.
                if (!isViewAttached() || gen != generation) {
                    return;
                }
                List<FangKeBean> beans = GsonUtil.GsonToList(result, FangKeBean.class);
                if (pageNo == 1) {
                    list.clear();
                }
                // start is read after any clear, so for later pages it is the position of the
                // first inserted row.
                int start = list.size();
                list.addAll(beans);
                page = pageNo;
                // Example: a reply of 10 rows keeps paging, while a reply of 7 rows marks the end
                // and shows the end footer.
                hasMore = beans.size() >= PAGE_SIZE;
                if (pageNo == 1) {
                    mView.notifyData();
                    if (list.isEmpty()) {
                        mView.showEmpty();
                    } else {
                        mView.showContent();
                    }
                } else if (!beans.isEmpty()) {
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
                if (!isViewAttached() || gen != generation) {
                    return;
                }
                // A failed later page only drops the loading footer. page is unchanged, so the
                // next loadMoreData asks for the same page again.
                if (pageNo > 1) {
                    mView.removeFooterView();
                } else if (list.isEmpty()) { // a failed refresh keeps the list shown
                    mView.showError();
                }
            }

            @Override
            public void onAfter() {
                // This also runs for superseded or failed first-page loads, and it is not gated on
                // generation, so the refresh spinner is always cleared.
                if (pageNo == 1 && isViewAttached()) {
                    mView.hideLoading();
                }
            }
        });
    }
}
