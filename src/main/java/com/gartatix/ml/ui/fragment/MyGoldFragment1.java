/*
 * Shows a two-column grid of gold-coin price options, the user's avatar, name and VIP badges, and
 * the wallet balance, and starts a payment for the selected option. initData loads the prices into
 * priceBeanList, which the adapter built in initView shares, so refilling that list and notifying
 * the adapter redraws the grid. Tapping an item records a position in the adapter. The pay buttons
 * read that position, request pay info from the server with robotType taken from the arguments,
 * and pass the response to PayUtils. A PayResultEvent refreshes the prices and, on success, the
 * wallet, which is also reloaded on every onResume.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.adapter.GoldPriceAdapter2;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.LoadingEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金币充值的fragment
 */
public class MyGoldFragment1 extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the binding throws if
     * it is unbound twice.
     */
    Unbinder unbinder;

    @BindView(R.id.rv_gold)
    RecyclerView rvGold;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_ali)
    ImageView ivAli;

    @BindView(R.id.tv_mygold)
    TextView tvMygold;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_svip)
    ImageView ivSvip;
    @BindView(R.id.iv_ssvip)
    ImageView ivSsvip;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;

    private GoldPriceAdapter2 goldPriceAdapter;
    /**
     * Shared with goldPriceAdapter by reference. It is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the current prices.
     */
    private List<GoldPriceBean> priceBeanList = new ArrayList<>();
    /**
     * onViewClicked sets this before each pay request: iv_wx sets 2 and iv_ali sets 1.
     */
    private int payType = 1;
    /**
     * initData reads this from the arguments, and every pay request sends it. It stays 1 when
     * there are no arguments or no robotType key.
     */
    private int robotType = 1;

    /**
     * type is stored under the robotType key that initData reads. Arguments survive re-creation of
     * the fragment, which a constructor parameter would not.
     */
    public static MyGoldFragment1 newInstance(int type) {
        Bundle args = new Bundle();
        MyGoldFragment1 fragment = new MyGoldFragment1();
        args.putInt("robotType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_gold2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            robotType = bundle.getInt("robotType", 1);
        }
        getGoldPrice();
    }

    @Override
    public void initView() {
        // getPrice's success callback uses goldPriceAdapter, so the adapter must exist before any
        // price response arrives.
        goldPriceAdapter = new GoldPriceAdapter2(mContext, R.layout.item_rv_gold, priceBeanList);
        rvGold.setNestedScrollingEnabled(false);
        // Two-column grid; the 10dp gap is converted to pixels for the screen's density.
        rvGold.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvGold.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(10f, mContext), false));
        rvGold.setAdapter(goldPriceAdapter);
        goldPriceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter keeps the chosen index, and the whole list is redrawn so both the
                // old and the new selection update. onViewClicked reads this index to pick the
                // coinId.
                goldPriceAdapter.setPos(position);
                goldPriceAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    protected void initImmersionBar() {
    }

    private void getUserWallet() {
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                UserWalletBean walletBean = GsonUtil.GsonToBean(response, UserWalletBean.class);
                // Any negative deposit is shown as "0"; otherwise the value is joined into the
                // text unchanged.
                tvMygold.setText(walletBean.getDeposit() >= 0 ? walletBean.getDeposit() + "" : "0");
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
                // This closes the dialog that onEvent opens before it calls this method.
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is reloaded each time the fragment resumes.
        getUserWallet();
    }

    //刷新价格
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent result) {
        // Prices are refreshed whether or not the payment succeeded.
        getPrice();
        if (result.isSuccess()) {
            showToast("支付成功");
            // This dialog stays open until getUserWallet's onAfter dismisses it.
            showLoadingDialog("加载中");
            getUserWallet();
        } else {
            Log.e(result.getMsg());
            showToast(result.getMsg());
        }
        // tvMygold serves only as the anchor view for hiding the soft keyboard.
        KeyboardUtils.hideKeyboard(tvMygold);
    }

    public void getGoldPrice() {
        // Shows the loading state. Only a successful getPrice switches to content, and a failure
        // switches to the error view.
        emptyLayout.showLoading();
        UserInfoBean user = UserUtils.getUserInfo();
        // With no user info, the header views keep whatever they showed, but the prices still
        // load.
        if (user != null) {
            GlideUtil.loadUserHeaderImage(user.getIcon(), mContext, civHeader);
            tvName.setText(user.getNickName());
            // Each badge is colored only when its flag equals 1 and gray otherwise. ivSsvip
            // follows getIsSvip and ivSvip follows getIsPlatinumVip.
            ivVip.setImageResource(user.getIsVip() == 1 ? R.mipmap.vip : R.mipmap.vip_gray);
            ivSsvip.setImageResource(user.getIsSvip() == 1 ? R.mipmap.vip_z : R.mipmap.vip_z_gray);
            ivSvip.setImageResource(user.getIsPlatinumVip() == 1 ? R.mipmap.vip_b : R.mipmap.vip_b_gray);
        }
        getPrice();
    }

    private void getPrice() {
        ApiManager.getGoldPrice(new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                // When TextUtil.isNull flags the response, the old list stays and emptyLayout is
                // not switched to content.
                if (TextUtil.isNull(response)) {
                    return;
                }
                List<GoldPriceBean> list = GsonUtil.GsonToList(response, GoldPriceBean.class);
                // The adapter's selected position is not reset here. If it is 5 and the new list
                // holds 4 items, onViewClicked's size check blocks payment until another item is
                // tapped.
                priceBeanList.clear();
                priceBeanList.addAll(list);
                goldPriceAdapter.notifyDataSetChanged();
                emptyLayout.showContent();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
                // The retry runs getGoldPrice rather than getPrice, so the header is refilled and
                // the loading view is shown again.
                emptyLayout.showError("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getGoldPrice();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners that onCreateView bound.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_wx, R.id.iv_ali})
    public void onViewClicked(View view) {
        // Nothing to pay until a price at the selected position is loaded.
        if (goldPriceAdapter.getPos() >= priceBeanList.size()) return;
        switch (view.getId()) {
            case R.id.iv_wx:
                // The pay code is stored in the field and passed to getPayInfo, which sends it to
                // the server and then to PayUtils.pay.
                payType = 2;
                // getPayInfo's onAfter dismisses this dialog.
                showLoadingDialog("加载中");
                getPayInfo(payType, priceBeanList.get(goldPriceAdapter.getPos()).getCoinId());
                break;
            case R.id.iv_ali:
                payType = 1;
                showLoadingDialog("加载中");
                getPayInfo(payType, priceBeanList.get(goldPriceAdapter.getPos()).getCoinId());
                break;
        }
    }

    //获取支付签名
    public void getPayInfo(final int payType, int coinId) {
        // The payType parameter shadows the field and is final, so the callback passes the same
        // value on to PayUtils.pay. robotType comes from the arguments, and the literal 1s are
        // sent unchanged.
        ApiManager.getPayInfo(payType, 1, coinId, VersionUtils.getVersionName(mActivity), robotType, 1, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                // The raw response string goes to PayUtils without parsing, together with the
                // activity and the pay type.
                PayUtils.getInstance().pay(mActivity, payType,response);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.iv_vip, R.id.iv_svip})
    public void onViewClicked2(View view) {
        // Both badges open VipCenterActivity; ivSsvip has no click binding.
        switch (view.getId()) {
            case R.id.iv_svip:
            case R.id.iv_vip:
                VipCenterActivity.start(mActivity);
                break;
        }
    }

}
