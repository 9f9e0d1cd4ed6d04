/*
 * Pages a community feed into the view: the feed kind comes from initExtra's arguments, onRefresh
 * fetches page 1 and loadMoreData the next one, and the shared page counter moves only when a
 * request succeeds. An empty followed-users feed calls randomGet to fill the header with suggested
 * users. Likes and follows go straight to the server; only likes update a row, and failures become
 * toasts.
 */
package com.gartatix.ml.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.CommunityContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.CommunityAdapter;
import com.gartatix.ml.ui.adapter.CommunityHeaderAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;

import java.util.List;

/**
 * Pages of a community feed: the posts of one user when the "userId" argument is given, else the
 * followed users' posts for type 2 (with suggested users when there are none), else all posts.
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.IView> {
    /**
     * TYPE_USER is never read from the arguments; feedType returns it whenever a userId is
     * present.
     */
    public static final int TYPE_ALL = 1, TYPE_CONCERN = 2, TYPE_USER = 3;

    private final Activity activity;
    /**
     * Stays TYPE_ALL when initExtra gets null or a bundle without "type".
     */
    private int rawType = TYPE_ALL;
    private String userId;
    /**
     * The last page shown: set back to 1 by a successful refresh and raised only when a load-more
     * succeeds, so a failed load-more asks for the same page again.
     */
    private int page = 1;

    public CommunityPresenter(Activity activity) {
        this.activity = activity;
    }

    public void initExtra(Bundle args) {
        if (args != null) {
            rawType = args.getInt("type", TYPE_ALL);
            userId = args.getString("userId");
        }
    }

    public int getRawType() {
        return rawType;
    }

    /**
     * A userId that TextUtil.notNull accepts wins over any type; otherwise only rawType 2 keeps
     * TYPE_CONCERN. For example, "type" 3 with no userId falls back to TYPE_ALL.
     */
    private int feedType() {
        return TextUtil.notNull(userId) ? TYPE_USER : rawType == TYPE_CONCERN ? TYPE_CONCERN : TYPE_ALL;
    }

    public BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> initAdapter() {
        return new CommunityAdapter();
    }

    public BaseQuickAdapter<FindHotBean, BaseViewHolder> initHeaderAdapter() {
        return new CommunityHeaderAdapter();
    }

    /** Loads the first page. */
    public void onRefresh() {
        // The location check only picks which hint the view shows; the feed request below is sent
        // either way.
        if (isViewAttached()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mView.hasLocation();
            else
                mView.noLocation();
        }
        ApiManager.getCommunityList(feedType(), userId, 1, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) return;
                DynamicListBean bean = GsonUtil.GsonToBean(response, DynamicListBean.class);
                // Reset only here, after a successful reply, so an earlier failed refresh leaves
                // the count alone.
                page = 1;
                mView.hideLoading();
                List<DynamicListBean.ListBean> list = bean.getList();
                // A null or empty list for the followed feed clears the rows, shows its own empty
                // state and asks for suggested users; any other feed shows the plain empty view.
                if (list == null || list.isEmpty()) {
                    if (feedType() == TYPE_CONCERN) {
                        mView.setNewData(null);
                        mView.showConcernEmpty();
                        randomGet();
                    } else {
                        mView.showEmpty();
                    }
                    return;
                }
                // Hides the followed-users empty state that an earlier empty reply may have left
                // on screen.
                if (feedType() == TYPE_CONCERN) mView.hideConcernEmpty();
                mView.setNewData(list);
                if (!bean.isHasMore()) mView.loadMoreEnd(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isViewAttached()) return;
                mView.hideLoading();
                mView.showError();
            }
        });
    }

    /** Loads the page after the last one shown. */
    public void loadMoreData() {
        // Asks for page + 1; for example, after page 1 it asks for 2, and page becomes 2 only in
        // onSuccess.
        ApiManager.getCommunityList(feedType(), userId, page + 1, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) return;
                DynamicListBean bean = GsonUtil.GsonToBean(response, DynamicListBean.class);
                page++;
                // A null list adds nothing, but hasMore still decides between completing and
                // ending the load-more.
                if (bean.getList() != null) mView.addData(bean.getList());
                if (bean.isHasMore()) mView.loadMoreComplete();
                else mView.loadMoreEnd(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewAttached()) mView.loadMoreFail();
            }
        });
    }

    /** Unlikes the post when isLike is 1, else likes it; the row changes once the server agrees. */
    public void communityLike(int findId, int isLike, int position) {
        // Sends the opposite state: isLike 1 is sent as 2, any other value as 1. The view gets the
        // old isLike and the position.
        ApiManager.communityLike(findId, isLike == 1 ? 2 : 1, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) mView.notifyDataSetChanged(position, isLike);
            }

            @Override
            public void onFailed(int code, String msg) {
                toast(msg);
            }
        });
    }

    /** Another set of suggested users for the header. */
    public void randomGet() {
        // Only success is handled; a failed request leaves the header as it is.
        ApiManager.randomGet(new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) mView.setNewHeaderData(GsonUtil.GsonToList(response, FindHotBean.class));
            }
        });
    }

    public void addConcern(int userId) {
        ApiManager.addConcern(userId, toastOnFail());
    }

    public void deleteConcern(int userId) {
        ApiManager.deleteConcern(userId, toastOnFail());
    }

    /**
     * A fresh callback for each follow request; success does nothing here, and failure toasts the
     * server's message.
     */
    private SimpleCallback toastOnFail() {
        return new SimpleCallback() {
            @Override
            public void onFailed(int code, String msg) {
                toast(msg);
            }
        };
    }

    private void toast(String msg) {
        if (isViewAttached()) ToastUtils.showToast(activity, msg);
    }
}
