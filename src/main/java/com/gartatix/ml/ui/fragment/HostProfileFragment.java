/*
 * Shows a user's age, city, birthday and signature in fragment_host_profile. show may be called
 * before the views are bound. In that case it only stores the user, and initView later draws the
 * stored user, or the logged-in user from UserUtils if none was stored. Tapping the signature
 * opens EditTextActivity with code 4.
 */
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
import com.gartatix.ml.ui.activity.EditTextActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.ButterKnife;

/** The 资料 page of a profile: the user's details and signature (the stored user until show). */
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

    /**
     * The user last passed to show, kept so that initView can draw it once the views exist.
     */
    private UserInfoBean user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        show(user != null ? user : UserUtils.getUserInfo());
        signTv.setOnClickListener(v -> EditTextActivity.start(getActivity(), 4));
    }

    @Override
    public void initData() {
    }

    public void show(UserInfoBean u) {
        user = u;
        // signTv serves as the check that the views are bound. The user is stored before this
        // check, so show(null) also clears the stored user, and the next initView then falls back
        // to UserUtils.
        if (signTv == null || u == null) {
            return;
        }
        // For example, an age of 25 is shown as "年龄：25岁".
        profileAgeTv.setText("年龄：" + u.getAge() + "岁");
        profileLocationTv.setText("所在地：" + or(u.getCity()));
        profileDateTv.setText("生日：" + or(u.getBirthday()));
        signTv.setText(TextUtil.isNull(u.getSignature()) ? "这个人很懒，什么都没留下" : u.getSignature());
    }

    /**
     * Any value that TextUtil.isNull reports as empty is shown as 未填写.
     */
    private static String or(String s) {
        return TextUtil.isNull(s) ? "未填写" : s;
    }

    /** WeChat/QQ look, mark, intimacy: nothing in the app fits them (hidden on my page). */
    void onViewClicked(View view) {
    }
}
