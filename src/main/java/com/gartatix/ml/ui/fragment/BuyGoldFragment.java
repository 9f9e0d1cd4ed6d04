/*
 * Shows a dialog for choosing a gold-coin package and paying for it. start turns off push through
 * StatusUtils before showing the dialog, and onDestroy turns it back on. initData sets up a
 * two-column grid with an empty adapter, then loads the prices, keeps at most the first four and
 * preselects one. Each of the two payment buttons reads the selected package, requests payment
 * data with its own pay type, and passes the result to PayUtils.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.ui.adapter.BuyGoldAdapter;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyGoldFragment extends WCShowFragment {
	private BuyGoldAdapter buyGoldAdapter;
	@BindView(R.id.rcy_buy_gold)
	RecyclerView rcyBuyGold;
	@BindView(R.id.fl_zfb)
	FrameLayout flZfb;
	@BindView(R.id.fl_wx)
	FrameLayout flWx;
	@BindView(R.id.iv_vip_close)
	ImageView ivVipClose;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
		return dialog;
	}

	public static void start(FragmentManager fragmentManager) {
		// Push stays off while the dialog exists; onDestroy turns it back on.
		StatusUtils.Instance().setCanPush(false);
		FragmentUtils.showStart(new BuyGoldFragment(), fragmentManager);
	}

	@Override
	public int getlayout() {
		return R.layout.fragmemt_buygold;
	}

	@Override
	public void initData() {
		// Two columns, so four packages fill two rows.
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
		rcyBuyGold.setLayoutManager(layoutManager);
		// The adapter starts empty, so nothing can be selected until the prices arrive.
		buyGoldAdapter = new BuyGoldAdapter(new ArrayList<>());
		rcyBuyGold.setAdapter(buyGoldAdapter);
		getCoinprice();
	}


	/**
	 * 获取金币价格列表
	 */
	private void getCoinprice() {
		OkgoRequest.getCoinprice(new ResultCallback() {
			@Override
			public void onResult(String str) {
				Gson gson = new Gson();
				List<GoldPriceBean> goldPriceBeans = null;
				try {
					goldPriceBeans = gson.fromJson(str, new TypeToken<List<GoldPriceBean>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Unparseable or empty data returns here and leaves the grid empty. Pressing pay
				// then shows the "select an amount" message.
				if (goldPriceBeans == null) return;
				List<GoldPriceBean> goldPriceBeanList = new ArrayList<>();
				//取前四个金币
				for (int i = 0; i < 4 && i < goldPriceBeans.size(); i++) {
					// For example, six prices give four cells, and three prices give three.
					goldPriceBeanList.add(goldPriceBeans.get(i));
				}
				buyGoldAdapter.setNewData(goldPriceBeanList);
				// Preselects index 1, the second cell.
				buyGoldAdapter.selected(1);
			}
		});
	}

	@OnClick({R.id.fl_zfb, R.id.fl_wx, R.id.iv_vip_close})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fl_zfb:
				// The two payment containers send pay types 1 and 2 to the server and to PayUtils.
				getPayInfo(1);
				break;
			case R.id.fl_wx:
				getPayInfo(2);
				break;
			case R.id.iv_vip_close:
				dismissAllowingStateLoss();
				break;
		}
	}

	/**
	 * 获取支付信息 开始支付
	 */
	public void getPayInfo(final int payType) {
		final GoldPriceBean goldPriceBean = buyGoldAdapter.getSelected();
		// Stops here when nothing is selected, before any loading indicator or request starts.
		if (goldPriceBean == null) {
			showInfo("请选择充值金额");
			return;
		}
		showLoading();
		ApiManager.getPayInfo(payType, 1, goldPriceBean.getCoinId(), VersionUtils.getVersionName(getActivity())
				, 1, 1, new SimpleCallback() {

					@Override
					public void onBefore() {
					}

					@Override
					public void onSuccess(String data) {
						// The server's payment data is passed on as it is, together with the same
						// payType used in the request.
						PayUtils.getInstance().pay(getActivity(), payType, data);
					}

					@Override
					public void onFailed(int errorCode, String msg) {
						// Skips the message when the dialog's view has already been destroyed.
						if (getView() == null) return;
						showInfo(msg);
					}

					@Override
					public void onAfter() {
						// Closes the loading indicator after both success and failure.
						closeLoading();
					}
				});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		StatusUtils.Instance().setCanPush(true);
	}
}
