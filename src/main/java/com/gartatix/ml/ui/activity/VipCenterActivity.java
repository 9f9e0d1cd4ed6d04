/*
 * Fetches the VIP levels and turns each into a radio button in rgVip, in list order. On a pay tap,
 * the checked button's index is mapped back into levels to request pay info, which PayUtils then
 * acts on for the chosen channel. The pay outcome arrives as a PayResultEvent through the EventBus
 * registration that BaseActivity makes, and is shown as a toast.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.VersionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** Screen: the VIP centre: the server's VIP levels; buying one goes through the pay path (buyType 2). */
public class VipCenterActivity extends BaseActivity {

    /** A VIP level of pay/getVipPrice. */
    public static class VipLevel {
        /**
         * These field names must match the response's JSON keys, because GsonUtil fills them by
         * name.
         */
        int vipId;
        String name;
        int days;
        int price;
    }

    private RadioGroup rgVip;
    /**
     * The list starts empty and is replaced whole by each reply; its index i matches the i-th
     * radio button.
     */
    private List<VipLevel> levels = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initView() {
        rgVip = findViewById(R.id.rg_vip);
        findViewById(R.id.tv_wx).setOnClickListener(v -> pay(2));
        findViewById(R.id.tv_ali).setOnClickListener(v -> pay(1));
    }

    @Override
    public void initData() {
        ApiManager.getVipPrice(new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                levels = GsonUtil.GsonToList(response, VipLevel.class);
                // Clearing first keeps the buttons and levels in step if the list loads again.
                rgVip.removeAllViews();
                for (VipLevel level : levels) {
                    RadioButton rb = new RadioButton(VipCenterActivity.this);
                    // For example, name 月卡, price 30 and days 30 give the label "月卡  ¥30 / 30天".
                    rb.setText(level.name + "  ¥" + level.price + " / " + level.days + "天");
                    rgVip.addView(rb);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void pay(final int payType) {
        // With nothing checked, the checked id is -1, findViewById(-1) gives null, and
        // indexOfChild(null) gives -1, which is caught below.
        int index = rgVip.indexOfChild(rgVip.findViewById(rgVip.getCheckedRadioButtonId()));
        if (index < 0) {
            showToast("请选择会员套餐");
            return;
        }
        showLoadingDialog("加载中");
        // The arguments are the pay channel, 2 as the buy type, the chosen level's vipId and the
        // app's version name; the two trailing 1s are passed unchanged.
        ApiManager.getPayInfo(payType, 2, levels.get(index).vipId, VersionUtils.getVersionName(this), 1, 1, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                // The server's response string goes to PayUtils as is, together with the channel
                // that was tapped.
                PayUtils.getInstance().pay(VipCenterActivity.this, payType, response);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent result) {
        showToast(result.getMsg());
    }
}
