/*
 * Home screen of the vest UI. initView wires the click targets and a two-column video grid,
 * initData loads the video list once, and onResume refreshes the header from the stored user and
 * then from the server. A grid tap opens the player with the tapped VideoListBean, while the
 * header and the five text entries open the other vest screens. A logout event clears the stored
 * user, closes the screens above this one, opens the login screen and finishes this screen.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.event.VestUserLogoutEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The vest face's home: the stored user, entries to the vest screens, and the server's videos. */
public class VMainActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivUserIcon;
    private TextView tvUserName;
    /**
     * Created in initView; initData's callback and the item click both use it, so initView must
     * run first.
     */
    private BaseQuickAdapter<VideoListBean, BaseViewHolder> videoAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VMainActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_main;
    }

    @Override
    public void initView() {
        ivUserIcon = findViewById(R.id.iv_user_icon);
        tvUserName = findViewById(R.id.tv_user_name);
        // Every id in this array must exist in the layout, or findViewById returns null and
        // setOnClickListener throws.
        for (int id : new int[]{R.id.ll_user, R.id.tv_fangke, R.id.tv_follow, R.id.tv_fans, R.id.tv_suggest, R.id.tv_setting}) {
            findViewById(id).setOnClickListener(this);
        }
        videoAdapter = new BaseQuickAdapter<VideoListBean, BaseViewHolder>(R.layout.vest_item_video) {
            @Override
            protected void convert(BaseViewHolder helper, VideoListBean item) {
                GlideUtil.loadImage(item.getCoverUrl(), VMainActivity.this, helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_name, item.getNickName())
                        .setText(R.id.tv_price, item.getVideoPrice() + "金币/分钟");
            }
        };
        videoAdapter.setOnItemClickListener((adapter, view, position) ->
                VideoPlayer2Activity.start(videoAdapter.getItem(position), this));
        RecyclerView rvVideo = findViewById(R.id.rv_video);
        rvVideo.setLayoutManager(new GridLayoutManager(this, 2));
        rvVideo.setAdapter(videoAdapter);
    }

    @Override
    public void initData() {
        ApiManager.getVideoList(new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                // setNewData replaces the whole list rather than appending to it.
                videoAdapter.setNewData(GsonUtil.GsonToList(data, VideoListBean.class));
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored copy first, so the header is filled without waiting for the network.
        showUser();
        UserInfoBean user = UserUtils.getUserInfo();
        if (user == null) {
            return;
        }
        // the VIP flag and the rest as the server has them now
        ApiManager.getUserInfo(user.getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                // Re-checks login because the reply can arrive after a logout; saving it then
                // would store a user again.
                if (UserUtils.isUserLogin()) {
                    UserUtils.saveUserInfo(GsonUtil.GsonToBean(data, UserInfoBean.class));
                    showUser();
                }
            }
        });
    }

    private void showUser() {
        UserInfoBean user = UserUtils.getUserInfo();
        // The tvUserName null check skips calls made before initView has bound the views.
        if (user != null && tvUserName != null) {
            tvUserName.setText(user.getNickName());
            GlideUtil.loadUserHeaderImage(user.getIcon(), this, ivUserIcon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user:
                VEditUserInfoActivity.start(this);
                break;
            case R.id.tv_fangke:
                ApiManager.getFangKeNum(new SimpleCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Expects an object with "num" and "isVip"; isVip 1 means true and any
                        // other int false, so {"num":3,"isVip":0} opens the visitor screen with 3
                        // and false.
                        JsonObject o = GsonUtil.GsonToBean(data, JsonObject.class);
                        VFangKeActivity.start(o.get("num").getAsInt(), o.get("isVip").getAsInt() == 1, VMainActivity.this);
                    }
                });
                break;
            case R.id.tv_follow:
                // 1 opens the follow list here, and 2 opens the fans list in the next case.
                VConcernActivity.start(1, this);
                break;
            case R.id.tv_fans:
                VConcernActivity.start(2, this);
                break;
            case R.id.tv_suggest:
                VSuggestActivity.start(this);
                break;
            case R.id.tv_setting:
                VSettingActivity.start(this);
                break;
        }
    }

    /**
     * MAIN thread mode runs the UI steps below on the main thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(VestUserLogoutEvent event) {
        UserUtils.logout();
        ActivityStack.moveFirst(VMainActivity.class); // the screens above the home close too
        VLoginActivity.start(this, true);
        // moveFirst keeps this home screen, so it is finished here after the login screen has been
        // opened.
        finish();
    }
}
