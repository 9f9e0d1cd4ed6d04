/*
 * Shows the signed-in user's profile. initView fills the header and the 资料 page from the user
 * stored by UserUtils and ties a two-page ViewPager to the sliding tabs. Each onResume refetches
 * the user and the cover list: a fresh user is saved back to UserUtils and shown, and the covers
 * become full URLs for the banner. The loading state set in initData lasts until the first user
 * reply turns it into content, or into an error with a retry.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.HostProfileFragment;
import com.gartatix.ml.ui.fragment.MyCommunityFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.UserInfo2Banner;

import java.util.ArrayList;
import java.util.List;

/** My profile: the stored user refreshed from the server, my covers, pages 资料 and 动态 (other users' actions hidden). */
public class MyInfoActivity extends BaseActivity {
    UserInfo2Banner banner;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingtoolbarlayout;
    CustomSlidingTabLayout stl;
    AppBarLayout appbar;
    ViewPager vpContainer;
    ImageView ivClose;
    TextView tvBarName;
    ImageView ivMore;
    LinearLayout llBarInfo;
    View line;
    TextView tvName;
    TextView tvVocie;
    TextView tvId;
    LinearLayout llHost;
    LinearLayout llVoice;
    LoadingEmptyLayout emptylayout;
    ImageView ivVoice;
    ImageView ivConcern;
    ImageView ivEditpic;
    ImageView ivEdit;
    HeaderView barHeaderview;
    ImageView ivState;
    ImageView ivLevel;
    ImageView ivBarLevel;
    ImageView hiToastImg;
    ViewGroup vvBigContainer;
    ImageView videoImgBig;
    ImageView voiceImgBig;
    ViewGroup vvSmallContainer;
    ImageView exprImg;
    ImageView avatarImg;
    TextView videoPriceTv;
    ViewGroup idContainer;

    /**
     * One instance, created with the activity, is both page 0 of the pager and the target of show.
     */
    private final HostProfileFragment profileFragment = new HostProfileFragment();
    private int userId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyInfoActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initView() {
        UserInfoBean user = UserUtils.getUserInfo();
        // A stored user is required here; userId is read once and used for both pages and every
        // request.
        userId = user.getUserId();
        final List<Fragment> pages = new ArrayList<>();
        pages.add(profileFragment);
        pages.add(MyCommunityFragment.newInstance(userId));
        // Titles match pages by index; stl reads them through getPageTitle.
        final String[] titles = {"资料", "动态"};
        vpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        stl.setViewPager(vpContainer);
        // The stored copy is shown at once, before the server reply arrives.
        show(user);
    }

    @Override
    public void initData() {
        // The loading view stays until load's first reply replaces it.
        emptylayout.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen reloads on every resume, so changes made while it was covered appear on
        // return.
        load();
    }

    /** Replies after onDestroy (unbound views) are dropped. */
    private void load() {
        ApiManager.getUserInfo(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean fresh = GsonUtil.GsonToBean(result, UserInfoBean.class);
                // The user is saved before the tvName check, so the stored user is updated even
                // when the screen has gone.
                UserUtils.saveUserInfo(fresh);
                if (tvName == null) {
                    return;
                }
                show(fresh);
                emptylayout.showContent();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (tvName != null) {
                    // Retry calls load again, which sends both requests, not only the user one.
                    emptylayout.showError(msg, v -> load());
                }
            }
        });
        ApiManager.getCovers(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                List<String> urls = new ArrayList<>();
                for (MyCoverBean c : GsonUtil.GsonToList(result, MyCoverBean.class)) {
                    // Each cover's url is appended to ApiManager.baseUrl() to form the address the
                    // banner loads.
                    urls.add(ApiManager.baseUrl() + c.getUrl());
                }
                // The URL list is built even when the screen has gone; only setImages is skipped.
                if (tvName != null) {
                    banner.setImages(urls);
                }
            }
        });
    }

    private void show(UserInfoBean user) {
        tvName.setText(user.getNickName());
        tvBarName.setText(user.getNickName());
        tvId.setText("ID:" + user.getUserId());
        GlideUtil.loadUserHeaderImage(user.getIcon(), this, barHeaderview);
        GlideUtil.loadUserHeaderImage(user.getIcon(), this, avatarImg);
        // This call also refreshes the 资料 page, which gets the user only through it.
        profileFragment.show(user);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_edit:
                EditTextActivity.start(this, 3);
                break;
            case R.id.iv_editpic:
                MyCoverActivity.start(this);
                break;
        }
    }
}
