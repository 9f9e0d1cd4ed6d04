/*
 * Shows either the followed list or the fans list in one screen, chosen by an integer "type" extra
 * that start puts in the launching intent. initView reads that extra and sets the matching title.
 * initData then builds a ConcernFragment for the same type and places it in the container.
 * initData relies on type already having been read, so if it ran before initView it would use the
 * default of 1.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.ui.fragment.ConcernFragment;

public class VConcernActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    /**
     * Stays 1 unless the intent carries another value; a value other than 1 or 2 leaves the title
     * text unset but is still passed to the fragment.
     */
    private int type = 1; //1--我的关注  2--我的粉丝

    Fragment fragment_concern;
    /**
     * 启动该页面
     *
     * @param type     1--我的关注  2--我的粉丝
     * @param activity
     */
    public static void start(int type, Activity activity) {
        Intent intent = new Intent(activity, VConcernActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_concern;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of the layout named by
        // setLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra falls back to 1, the same as the field's default.
        type = intent.getIntExtra("type", 1);

        switch (type) {
            case 1:
                layoutTopbarTvTitle.setText("我的关注");
                break;
            case 2:
                layoutTopbarTvTitle.setText("我的粉丝");
                break;
        }
    }

    @Override
    public void initData() {
        fragment_concern = ConcernFragment.newInstance(type);
        // replace leaves this fragment as the only one in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment_concern).commit();
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left})
    public void onViewClicked(View view) {
        // The back icon and the back text both just close the screen.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                this.finish();
                break;
            case R.id.layout_topbar_tv_left:
                this.finish();
                break;
        }
    }
}
