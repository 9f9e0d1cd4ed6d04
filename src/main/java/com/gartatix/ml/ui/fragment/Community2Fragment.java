package com.gartatix.ml.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.CommunityContract;
import com.gartatix.ml.presenter.CommunityPresenter;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.util.recyclerview.StaggeredDividerItemDecoration;
import com.gartatix.ml.util.x5.X5WebViewActivity;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Shows a two-column staggered feed of DynamicListBean entries with pull-to-refresh and paging.
 * All loading is handed to a lazily created CommunityPresenter, for which this fragment acts as
 * the view, receiving loading, data, paging, empty and error callbacks. The fragment's arguments
 * reach the presenter before the layout is bound. A header holding a three-column grid of
 * FindHotBean users sits above the feed only while the presenter reports the concern list as
 * empty. Location permission is requested when data loading starts, and a banner linking to the
 * app's system settings shows when permission is refused or no location is found.
 */
public class Community2Fragment extends BaseMVPFragment<CommunityContract.IView, CommunityPresenter> implements CommunityContract.IView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_local)
    RelativeLayout llLocal;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    Unbinder unbinder;

    /**
     * Use getPresenter rather than this field, which stays null until the first call and then
     * holds the single shared instance.
     */
    private CommunityPresenter communityPresenter;
    /**
     * Each flag swallows only the first occurrence of its event, so that only later resumes or
     * visibility changes trigger a refresh.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisibleHint = true;
    private BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<FindHotBean, BaseViewHolder> headerAdapter;
    private View emptyView;
    private View errorView;
    private View headerView;
    private RecyclerView rv_header;
    private TextView tv_change;

    /**
     * Values are stored in the argument Bundle under "type", so they survive re-creation of the
     * fragment. onCreateView passes this Bundle to the presenter's initExtra.
     */
    public static Community2Fragment newInstance(int type) {
        Community2Fragment frg = new Community2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Same as the one-argument form, but it also stores "userId". With the other form the Bundle
     * has no "userId" entry.
     */
    public static Community2Fragment newInstance(int type, String userId) {
        Community2Fragment frg = new Community2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected CommunityPresenter getPresenter() {
        if (communityPresenter == null)
            communityPresenter = new CommunityPresenter(getActivity());
        return communityPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base onCreateView result is ignored, because this fragment inflates its own layout.
        // initExtra runs here, before ButterKnife binds the fields.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_community2, container, false);
        getPresenter().initExtra(getArguments());
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The first refresh starts right away and does not wait for the permission result, which
        // comes back through onRequestPermissionsResult.
        PermissionUtils.requestLocationPermission(this);

        // showLoading turns the spinner on and load-more off, so paging cannot start until the
        // presenter calls hideLoading.
        showLoading();
        getPresenter().onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initData already starts the first refresh. Later
        // resumes refresh only when the raw type is TYPE_CONCERN.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getPresenter().getRawType() == CommunityPresenter.TYPE_CONCERN) {
            getPresenter().onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint reads back the value super just stored. Only a change to visible
        // counts; the first one is skipped, and later ones refresh only when mActivity is
        // non-null.
        if (getUserVisibleHint()) {
            if (isFirstVisibleHint) {
                isFirstVisibleHint = false;
                return;
            }
            //在此处去请求数据
            if (mActivity != null) {
                getPresenter().onRefresh();
            }
        }
    }

    @Override
    public void initView() {
        // GAP_HANDLING_NONE keeps items in the column they were first placed in rather than moving
        // them to fill gaps. The decoration adds 5dp spacing across the 2 columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new StaggeredDividerItemDecoration(DensityUtil.dip2px(5f, mContext), 2));
        // With no item animator, rows change without animation when data is replaced or appended.
        rv.setItemAnimator(null);

        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);
        // Inflating against rv's parent with attach set to false gives these views layout params
        // from that parent without adding them. They appear later through adapter.setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        // Retry shows the spinner again and repeats the full refresh, not only a failed page.
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().onRefresh();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(position);
                DynamicListBean.ListBean listBean = (DynamicListBean.ListBean) adapter.getData().get(position);
                // An entry with findId -1 calls ApiManager.statistic with 2 and opens its
                // findTextContent in X5WebViewActivity. Every other entry opens
                // CommunitySpecificActivity with its id converted to a string.
                if (listBean.getFindId() == -1) {
                    ApiManager.statistic(2, null);
                    X5WebViewActivity.start(
                            mActivity
                            , listBean.getFindTextContent()
                    );
                } else
                    CommunitySpecificActivity.start(getActivity(), "" + listBean.getFindId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("child-" + position);
                switch (view.getId()) {
                    // iv_icon has no break, so a tap on the icon falls through to tv_num and both
                    // toggle the like. The presenter gets the entry's current isLike and the row
                    // position.
                    case R.id.iv_icon:

                    case R.id.tv_num:
                        Log.e("222");
                        DynamicListBean.ListBean listBean = (DynamicListBean.ListBean) adapter.getData().get(position);
                        getPresenter().communityLike(listBean.getFindId(), listBean.getIsLike(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        // Paging is tied to rv. The adapter stays in its loading state until one of
        // loadMoreComplete, loadMoreEnd or loadMoreFail is called.
        adapter.setOnLoadMoreListener(() -> {
            getPresenter().loadMoreData();
        }, rv);
        // Load-more is switched off during a pull so a page request cannot run alongside the
        // refresh. hideLoading turns it back on.
        srl.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            getPresenter().onRefresh();
        });

        //添加headerView
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_empty, rv, false);
        // headerView is inflated once and reused: showConcernEmpty adds it, and hideConcernEmpty
        // and showEmpty remove it, so its grid and listeners stay set up between showings.
        // tv_change asks the presenter for a random set, and setNewHeaderData replaces the grid's
        // list.
        rv_header = headerView.findViewById(R.id.rv);
        tv_change = headerView.findViewById(R.id.tv_change);
        tv_change.setOnClickListener(view -> getPresenter().randomGet());

        rv_header.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_header.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(7f, mContext), false));
        headerAdapter = getPresenter().initHeaderAdapter();
        rv_header.setAdapter(headerAdapter);
        headerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FindHotBean findHotBean = (FindHotBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_concern:
                        // An isFollow of 1 sends deleteConcern, then sets 2 with the
                        // header_concern1 icon; any other value sends addConcern, then sets 1 with
                        // header_concern3. The bean and icon change within the same tap, so the
                        // grid needs no reload to show the new state.
                        if (findHotBean.getIsFollow() == 1) {
                            getPresenter().deleteConcern(findHotBean.getUserId());
                            findHotBean.setIsFollow(2);
                            ((ImageView) view).setImageResource(R.mipmap.header_concern1);
                        } else {
                            getPresenter().addConcern(findHotBean.getUserId());
                            findHotBean.setIsFollow(1);
                            ((ImageView) view).setImageResource(R.mipmap.header_concern3);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so the view methods below must not be called
        // once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void showError() {
        Log.e("showError");
        // Clearing the data first matters, because the adapter shows its empty view, here
        // errorView, only when the list is empty.
        setNewData(null);
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        Log.e("showEmpty");
        // Unlike showError, this also removes the concern header, so only emptyView is left on
        // screen.
        adapter.removeAllHeaderView();
        setNewData(null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showConcernEmpty() {
        Log.e("showConcernEmpty");
        // The header count check makes repeated calls add headerView once instead of stacking the
        // same view.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
    }

    @Override
    public void hideConcernEmpty() {
        Log.e("showConcernEmpty");
        adapter.removeAllHeaderView();
    }

    @Override
    public void setNewHeaderData(List<FindHotBean> list) {
        headerAdapter.setNewData(list);
    }

    @Override
    public void noLocation() {
        Log.e("获取不到定位");
        llLocal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hasLocation() {
        Log.e("获取到定位");
        llLocal.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The spinner is turned on only when a pull gesture has not already done so. Load-more
        // goes off in either case.
        if (!srl.isRefreshing())
            srl.setRefreshing(true);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing())
            srl.setRefreshing(false);
        // Re-enables the paging that showLoading and the pull listener turned off.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        adapter.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setNewData(List<DynamicListBean.ListBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void addData(List<DynamicListBean.ListBean> list) {
        adapter.addData(list);
    }

    @Override
    public void notifyDataSetChanged(int position, int likeState) {
        // Example: likeState 1 with likeNumber 5 gives isLike 2, a count of 4 and the zan2 icon.
        // likeState 2 with likeNumber 5 gives isLike 1, a count of 6 and zan1. A count already at
        // 0 stays 0 when unliking.
        List<DynamicListBean.ListBean> list = adapter.getData();
        //反过来
        list.get(position).setIsLike(likeState == 1 ? 2 : 1);

        if (likeState == 1) {
            list.get(position).setLikeNumber(list.get(position).getLikeNumber() >= 1 ? list.get(position).getLikeNumber() - 1 : 0);
        } else {
            list.get(position).setLikeNumber(list.get(position).getLikeNumber() + 1);
        }
        // position counts data rows, so the header rows are added for the adapter position. This
        // lookup returns null for rows that are off screen. Those rows get only the list change,
        // and only a visible row is patched in place.
        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        // The instanceof check also covers the null case, so an off-screen row skips straight past
        // the view update.
        if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
            TextView tv_num = baseViewHolder.getView(R.id.tv_num);
            iv_icon.setImageResource(likeState == 1 ? R.mipmap.zan2 : R.mipmap.zan1);
            tv_num.setText(String.valueOf(list.get(position).getLikeNumber()));
        }
    }

    @OnClick({R.id.tv_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_local:
                // Opens this app's page in system settings, where the user can grant the location
                // permission.
                Uri packageURI = android.net.Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen matches the request code and calls the method below annotated for
        // CODE_LOCATION, on either success or failure.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Granting hides the banner, but a later noLocation call can still show it again.
     */
    @PermissionSuccess(requestCode = PermissionUtils.CODE_LOCATION)
    public void onRequestSucess() {
        Log.e("onRequestSucess");
        llLocal.setVisibility(View.GONE);
    }

    /**
     * Refusal shows the banner, whose tv_local leads to the app settings page.
     */
    @PermissionFail(requestCode = PermissionUtils.CODE_LOCATION)
    public void onRequestFail() {
        Log.e("onRequestFail");
        llLocal.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initImmersionBar() {
    }
}
