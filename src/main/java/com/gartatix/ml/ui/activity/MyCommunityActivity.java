/*
 * Activity that hosts the current user's community list under a top bar. initView sets the bar's
 * title and right icon, then adds a MyCommunityFragment built from the stored user's id into the
 * container. Taps on the left icon close the screen. Taps on the right icon open the publish hint
 * through the support fragment manager.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.MyCommunityFragment;
import com.gartatix.ml.ui.fragment.PublishHintFragment;
import com.gartatix.ml.util.UserUtils;

public class MyCommunityActivity extends BaseActivity {


    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_right)
    ImageView layoutTopbarIvRight;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;

    public static void start(Activity context) {
        Intent intent = new Intent(context, MyCommunityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarView uses the top bar view to fill the space under the transparent status bar,
        // and dark font keeps status icons readable on a light bar.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_community_fragment;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("我的动态");
        layoutTopbarIvRight.setImageResource(R.mipmap.camera_icon3);
        layoutTopbarIvRight.setVisibility(View.VISIBLE);

        // The fragment is added on every initView call, so each call stacks another fragment in
        // the container.
        getSupportFragmentManager().beginTransaction().
                add(R.id.container, MyCommunityFragment.newInstance(UserUtils.getUserInfo().getUserId())).commit();

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_iv_right})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_iv_right:
                PublishHintFragment.start(getSupportFragmentManager());
                break;
        }
    }
}
