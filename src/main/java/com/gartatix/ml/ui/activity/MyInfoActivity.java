package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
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
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.UserInfo2Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * My profile: the stored user, refreshed from the server on every resume, with the covers in the
 * banner and the pages 资料 and 动态 under the tabs. The say-hi, call, chat and gift views are for
 * other users' profiles and stay hidden here.
 */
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

    private HostProfileFragment profileFragment;
    private UserInfoBean user;
    private MediaPlayer player;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyInfoActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initView() {
        user = UserUtils.getUserInfo();
        profileFragment = new HostProfileFragment();
        final List<Fragment> pages = new ArrayList<>();
        pages.add(profileFragment);
        // JOIN: pages.add(MyCommunityFragment.newInstance(user.getUserId()));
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
        show(user);
    }

    @Override
    public void initData() {
        emptylayout.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        ApiManager.getUserInfo(user.getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (isDestroyed()) {
                    return;
                }
                UserInfoBean fresh = GsonUtil.GsonToBean(result, UserInfoBean.class);
                UserUtils.saveUserInfo(fresh);
                show(fresh);
                emptylayout.showContent();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestroyed()) {
                    emptylayout.showError(msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            emptylayout.showLoading();
                            load();
                        }
                    });
                }
            }
        });
        ApiManager.getCovers(user.getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                List<String> urls = new ArrayList<>();
                for (MyCoverBean c : GsonUtil.GsonToList(result, MyCoverBean.class)) {
                    urls.add(ApiManager.baseUrl() + c.getUrl());
                }
                if (!isDestroyed()) {
                    banner.setImages(urls);
                }
            }
        });
    }

    private void show(UserInfoBean u) {
        user = u;
        tvName.setText(u.getNickName());
        tvBarName.setText(u.getNickName());
        tvId.setText("ID:" + u.getUserId());
        tvVocie.setText(u.getVoiceLength() + "″");
        llVoice.setVisibility(TextUtil.isNull(u.getVoiceUrl()) ? View.GONE : View.VISIBLE);
        GlideUtil.loadUserHeaderImage(u.getIcon(), this, barHeaderview);
        GlideUtil.loadUserHeaderImage(u.getIcon(), this, avatarImg);
        profileFragment.show(u);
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
            case R.id.ll_voice:
                playVoice();
                break;
        }
    }

    /** Plays the voice intro from the start, or stops it while it plays. */
    private void playVoice() {
        if (player != null) {
            player.release();
            player = null;
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(user.getVoiceUrl());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            showToast("语音播放失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            tvName.setText(data.getStringExtra("editInfo"));
            tvBarName.setText(data.getStringExtra("editInfo"));
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
