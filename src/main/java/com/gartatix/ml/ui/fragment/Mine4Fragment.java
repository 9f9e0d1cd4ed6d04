/*
 * The mine tab. It shows the logged-in user's avatar, name, ID, level, VIP and SVIP state, gold
 * and phone, a horizontal strip of the users who like them, and menu rows that open other screens.
 * initData draws the user stored in UserUtils straight away. Whenever the fragment resumes or
 * becomes visible again, refresh fetches the user and the like list from the server, saves the
 * fresh user and redraws. Answers can arrive after the view has been destroyed, so both drawing
 * paths first check whether the views are still bound.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.MyCommunityActivity;
import com.gartatix.ml.ui.activity.MyCoverActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** The mine tab: the stored user (refreshed from the server), the users who like me, and menu rows. */
public class Mine4Fragment extends BaseFragment {

    CircleImageView civHeader;
    TextView tvName;
    TextView tvId;
    TextView tvPhone;
    ImageView ivLevel;
    TextView tvXunbi;
    TextView tvXundou;
    TextView tvCommunity;
    TextView tvGongzhong;
    TextView tvQq;
    TextView tvLevel;
    RecyclerView likeRLV;
    LinearLayout likeEmptyLLt;
    TextView likeNumTv;
    TextView itemVipTv;
    TextView itemNoleTv;
    ImageView noleStroke;
    ViewGroup inviteActView;
    /**
     * Size in pixels given to the like count's span in showUser.
     */
    int fontSize;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets the bound view fields
     * back to null.
     */
    private Unbinder unbinder;
    /**
     * Backing list for likeAdapter. refresh clears and refills this same list, so the adapter
     * never needs a new list object.
     */
    private final List<UserInfoBean> likeUsers = new ArrayList<>();
    private CommonAdapter<UserInfoBean> likeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine4, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        likeRLV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Each cell shows only the avatar of one user who likes me.
        likeAdapter = new CommonAdapter<UserInfoBean>(mContext, R.layout.item_mine_like, likeUsers) {
            @Override
            protected void convert(ViewHolder holder, UserInfoBean user, int position) {
                GlideUtil.loadUserHeaderImage(user.getIcon(), mContext, holder.getView(R.id.item_like_img));
            }
        };
        likeRLV.setAdapter(likeAdapter);
    }

    @Override
    public void initData() {
        showUser(UserUtils.getUserInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the page show the server's current data whenever the
        // user comes back to it.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Reloads the user and the users who like me from the server. */
    private void refresh() {
        UserInfoBean user = UserUtils.getUserInfo();
        // Nobody is logged in, so no request is sent.
        if (user == null) {
            return;
        }
        // The two requests are independent and may answer in either order. Each callback only
        // touches its own part of the page.
        ApiManager.getUserInfo(user.getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean fresh = GsonUtil.GsonToBean(result, UserInfoBean.class);
                // The fresh user is saved even when the view is already gone. In that case
                // showUser returns early, but other screens reading UserUtils still get the new
                // data.
                UserUtils.saveUserInfo(fresh);
                showUser(fresh);
            }
        });
        ApiManager.getLikeUsers(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // A null likeRLV means unbind has run, so the answer is dropped.
                if (likeRLV == null) {
                    return;
                }
                likeUsers.clear();
                likeUsers.addAll(GsonUtil.GsonToList(result, UserInfoBean.class));
                likeAdapter.notifyDataSetChanged();
                // Exactly one of the strip and the empty view is visible. An empty list from the
                // server shows likeEmptyLLt.
                likeRLV.setVisibility(likeUsers.isEmpty() ? View.GONE : View.VISIBLE);
                likeEmptyLLt.setVisibility(likeUsers.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showUser(UserInfoBean user) {
        // tvName is null before binding and after unbind. Either case, or having no user, leaves
        // the page unchanged.
        if (user == null || tvName == null) {
            return;
        }
        GlideUtil.loadUserHeaderImage(user.getIcon(), mContext, civHeader);
        tvName.setText(user.getNickName());
        tvId.setText("ID:" + user.getUserId());
        tvLevel.setText("Lv." + user.getLevel());
        // An isVip of 1 marks ivLevel as selected, and any other value clears it. isSvip works the
        // same way for noleStroke and the second row's label.
        ivLevel.setSelected(user.getIsVip() == 1);
        noleStroke.setVisibility(user.getIsSvip() == 1 ? View.VISIBLE : View.GONE);
        itemVipTv.setText(user.getIsVip() == 1 ? "VIP会员（已开通）" : "VIP会员");
        itemNoleTv.setText(user.getIsSvip() == 1 ? "贵族会员（已开通）" : "贵族会员");
        tvXunbi.setText(String.valueOf(user.getGold()));
        // With a phone number the row reads "手机号 " followed by the number. Without one it invites
        // the user to bind a phone.
        tvPhone.setText(TextUtil.notNull(user.getPhone()) ? "手机号 " + user.getPhone() : "绑定手机");
        String num = String.valueOf(user.getLikeNumber());
        SpannableString likes = new SpannableString("喜欢我的人 " + num);
        // For a likeNumber of 12 the text is "喜欢我的人 12", which is 8 characters long. The span runs
        // from 8 - 2 = 6 to 8, so only "12" takes the size fontSize.
        likes.setSpan(new AbsoluteSizeSpan(fontSize), likes.length() - num.length(), likes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        likeNumTv.setText(likes);
    }

    /**
     * Each handled id opens one screen, and ids that are not handled fall through to the default
     * branch and do nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_header:
                MyInfoActivity.start(mActivity);
                break;
            case R.id.ll_xunbi:
                MyPurseActivity2.start(1, mActivity);
                break;
            // The level icon and the first two menu rows all lead to the VIP center.
            case R.id.iv_level:
            case R.id.me_item_parent1:
            case R.id.me_item_parent2:
                VipCenterActivity.start(mActivity);
                break;
            case R.id.me_item_parent5:
                BindingPhoneActivity.start(mActivity);
                break;
            case R.id.me_item_parent6:
                MyCommunityActivity.start(mActivity);
                break;
            case R.id.me_item_parent7:
                MyCoverActivity.start(mActivity);
                break;
            case R.id.me_item_parent8:
                SettingActivity.start(mActivity);
                break;
            default:
                // ll_xundou, 公众号, QQ and invite rows have no screen.
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first, so the base cleanup happens while the views are still
        // bound. After unbind, the server callbacks find null views.
        unbinder.unbind();
    }
}
