package com.gartatix.ml.ui.fragment;

import com.gartatix.ml.presenter.CommunityPresenter;

/** One user's posts: the community feed (Community2Fragment) for that user. */
public class MyCommunityFragment {

    private MyCommunityFragment() {
    }

    public static Community2Fragment newInstance(int userId) {
        return Community2Fragment.newInstance(CommunityPresenter.TYPE_USER, String.valueOf(userId));
    }
}
