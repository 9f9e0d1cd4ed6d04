/*
 * Shows a pull-to-refresh list of visitors that loads more rows on scroll, driven by
 * VestFangkePresenter through the FangkeContract.IView callbacks this activity implements. start
 * passes a visitor count and a VIP flag as extras. initView reads them, sets up the list with a
 * wrapper adapter, and for non-VIP users shows a banner and a BlurringView that blurs the list.
 * The presenter is created lazily by getPresenter and supplies both the inner adapter and the row
 * data. The activity passes scroll, swipe and retry events back to the presenter, and shows the
 * results through the empty layout, the refresh spinner and the list footer.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.contract.FangkeContract;
import com.gartatix.ml.vest.presenter.VestFangkePresenter;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;
import com.gartatix.ml.vest.view.BlurringView;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VFangKeActivity extends MVPBaseActivity<FangkeContract.IView, VestFangkePresenter> implements FangkeContract.IView {

    /**
     * Filled by VFangKeActivity_ViewBinding; these fields are null before binding and after
     * unbind.
     */
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.rv_concern)
    RecyclerView rvConcern;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.ll_feng)
    LinearLayout llFeng;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_payvip)
    TextView tvPayvip;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;

    /**
     * Inner adapter created by the presenter. notifyData and notifyItemRangeInserted call this
     * adapter, not the wrapper that is set on the RecyclerView.
     */
    private FangKeAdapter fangKeAdapter;
    private VestFangkePresenter fangkePresenter;
    /**
     * Wraps fangKeAdapter; this wrapper is what rvConcern holds, and RecyclerViewStateUtils sets
     * the loading footer state through rvConcern.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Filled from the start extras in initView, which default to 0 and false when an extra is
     * absent.
     */
    private int num=0;
    private boolean isVip = false;

    /**
     * Stores num and isVip under the keys initView reads back, so both sides must use the same key
     * strings.
     */
    public static void start(int num,boolean isVip, Activity context){
        Intent intent = new Intent(context, VFangKeActivity.class);
        intent.putExtra("num",num);
        intent.putExtra("isVip",isVip);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Ties the status bar spacing to the topbar view and uses dark status bar icons over a
        // transparent bar.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }
    @Override
    public void initData() {
        // The loading state is shown before the request, so the empty layout stays up until the
        // presenter calls showContent, showEmpty or showError.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        num=getIntent().getIntExtra("num",0);
        isVip = getIntent().getBooleanExtra("isVip",false);
        // VIP users get neither the banner nor the overlay. Other users see both, and the overlay
        // is given rvConcern as the view it blurs.
        if (isVip){
            llFeng.setVisibility(View.GONE);
            blurringView.setVisibility(View.GONE);
        }else {
            llFeng.setVisibility(View.VISIBLE);
            blurringView.setVisibility(View.VISIBLE);
            blurringView.setBlurredView(rvConcern);

        }
        // For num 5 this reads 过去5个人来看过你.
        tvPeopleNum.setText("过去"+num+"个人来看过你");

        layoutTopbarTvTitle.setText("我的访客");

        rvConcern.setLayoutManager(new LinearLayoutManager(this));
        // The presenter's adapter must exist before the wrapper, the item click listener and the
        // notify methods use it.
        fangKeAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(fangKeAdapter);
        rvConcern.setAdapter(adapter);


        // Requests another page only when the footer is neither Loading nor TheEnd and no
        // pull-to-refresh is running. This keeps it from firing again while a request is pending
        // or after the end is shown.
        rvConcern.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // 底部Loading Item项已经显示
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvConcern);
                if(state == LoadingFooter.State.Loading) {
                    return;
                }

                if (state == LoadingFooter.State.TheEnd){
                    return;
                }

                if (srl.isRefreshing()){
                    return;
                }
                getPresenter().loadMoreData();
            }

        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });

        fangKeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the profile for the user id that the presenter holds at the tapped
                // position.
                VUserInfoActivity.start( getPresenter().getFangKeBean(position).getUserId(),VFangKeActivity.this,false, 0, 0);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        llFeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected VestFangkePresenter getPresenter() {
        // Created on first use and then reused, so every caller talks to the same presenter and
        // its data.
        if (fangkePresenter == null){
            fangkePresenter = new VestFangkePresenter(this);
        }
        return fangkePresenter;
    }

    @Override
    public void showError() {
        // Retry shows the loading state again and calls onRefresh rather than loadData.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getPresenter().onRefresh();
            }
        });
    }

    @Override
    public void showEmpty() {
        emptyLayout.showEmpty();
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    public void notifyData() {
        fangKeAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int startPosition, int count) {
        fangKeAdapter.notifyItemRangeInserted(startPosition,count);
    }

    @Override
    public void blur() {
        // Nothing changes for VIP users. For others, the banner and overlay are made visible
        // again, whatever their state was before.
        if (isVip){
            return;
        }

        llFeng.setVisibility(View.VISIBLE);
        blurringView.setVisibility(View.VISIBLE);
        // invalidated now and once more shortly after
        blurringView.invalidate();
        // Posted on rvConcern so the second redraw runs on the main thread 100 ms later.
        rvConcern.postDelayed(new Runnable() {
            @Override
            public void run() {
                blurringView.invalidate();
            }
        },100);
    }

    @Override
    protected void onResume() {
        super.onResume();



    }

    @Override
    public void removeFooterView() {
        // Resetting the footer to Normal lets the scroll listener's guard request the next page
        // again.
        RecyclerViewStateUtils.setFooterViewState(rvConcern, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // Setting Loading makes the scroll listener skip further page requests until the footer is
        // reset. The 10 is passed the same way as in showFooterEndView.
        RecyclerViewStateUtils.setFooterViewState(this, rvConcern,
                10, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd also makes the scroll listener stop requesting pages until the footer is set back
        // to Normal.
        RecyclerViewStateUtils.setFooterViewState(this, rvConcern,
                10, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The scroll listener reads this same isRefreshing flag, so a page load is never requested
        // while the spinner is showing.
        if (!srl.isRefreshing())
            srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing())
            srl.setRefreshing(false);
    }





    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_fang_ke;
    }

    /**
     * Both left topbar views finish the activity. The id list must match the views that the
     * binding class wires to onViewClicked.
     */
    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.tv_payvip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.tv_payvip:

                break;
        }
    }
}
