package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** The 资料 page of a profile: the user's details, signature and avatars (the stored user until show is called). */
public class HostProfileFragment extends BaseFragment {
    ImageView wxLookImg;
    ImageView qqLookImg;
    TextView profileAgeTv;
    TextView profileHeightTv;
    TextView profileOccupationTv;
    TextView profileLocationTv;
    TextView profileConstellationTv;
    TextView profileWeightTv;
    TextView profileMarriageTv;
    TextView profileDateTv;
    RecyclerView profileGiftRlv;
    TextView profileGiftEmpty;
    TagFlowLayout profileTaglayout;
    TextView signTv;
    TextView signTitleTv;
    RecyclerView intimateRlv;
    TextView intimateEmpty;
    ImageView hostAvatarImg;
    ImageView hostMeImg;
    TextView markTv;
    TextView intimacyTimeTv;
    TextView intimacyDayTv;
    TextView intimacyTv;

    private UserInfoBean user;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        show(user != null ? user : UserUtils.getUserInfo());
    }

    @Override
    public void initData() {
    }

    public void show(UserInfoBean u) {
        user = u;
        if (signTv == null || u == null) {
            return;
        }
        profileAgeTv.setText("年龄：" + u.getAge() + "岁");
        profileLocationTv.setText("所在地：" + (TextUtil.isNull(u.getCity()) ? "未填写" : u.getCity()));
        profileDateTv.setText("生日：" + (TextUtil.isNull(u.getBirthday()) ? "未填写" : u.getBirthday()));
        signTv.setText(TextUtil.isNull(u.getSignature()) ? "这个人很懒，什么都没留下" : u.getSignature());
        GlideUtil.loadUserHeaderImage(u.getIcon(), mContext, hostAvatarImg);
        UserInfoBean me = UserUtils.getUserInfo();
        GlideUtil.loadUserHeaderImage(me == null ? null : me.getIcon(), mContext, hostMeImg);
    }

    /** WeChat/QQ look, mark and intimacy: nothing in the app fits them yet. */
    void onViewClicked(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
