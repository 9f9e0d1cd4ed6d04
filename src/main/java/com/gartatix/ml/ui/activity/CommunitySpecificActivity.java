/*
 * Shows one community post, fetched by the "findId" extra, by filling in its name, text, like
 * count, like icon and image. The back button closes the screen. A failed fetch shows the server's
 * message as a toast.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.glide.GlideUtil;

/** One community post (extra "findId"), as the server has it. */
public class CommunitySpecificActivity extends BaseActivity {

    /**
     * findId is passed as a String extra and read back in initData under the same key.
     */
    public static void start(Activity context, String findId) {
        context.startActivity(new Intent(context, CommunitySpecificActivity.class).putExtra("findId", findId));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_community_specific;
    }

    @Override
    public void initView() {
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The detail is fetched each time initData runs; nothing is cached.
        ApiManager.getCommunityDetail(getIntent().getStringExtra("findId"), new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the screen has started closing, so it is dropped
                // then.
                if (isFinishing()) return;
                // isLike 1 shows the zan1 icon and any other value shows zan2; the like count is
                // shown as plain text.
                DynamicListBean.ListBean post = GsonUtil.GsonToBean(response, DynamicListBean.ListBean.class);
                ((TextView) findViewById(R.id.tv_name)).setText(post.getNickName());
                ((TextView) findViewById(R.id.tv_content)).setText(post.getFindTextContent());
                ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(post.getLikeNumber()));
                ((ImageView) findViewById(R.id.iv_icon)).setImageResource(post.getIsLike() == 1 ? R.mipmap.zan1 : R.mipmap.zan2);
                GlideUtil.loadImage(post.getFindImg(), CommunitySpecificActivity.this, findViewById(R.id.iv_img));
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
