/*
 * Binds each feed post into an item_community cell. The post image and the author avatar load
 * through GlideUtil, and the text, nickname and like count are set as text. Taps on the like icon
 * and on the count are registered as child clicks, so the screen that owns the adapter must change
 * the item and refresh the cell itself.
 */
package com.gartatix.ml.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.util.glide.GlideUtil;

/** Community feed cells: image, text, author, and the like icon and count (child clicks). */
public class CommunityAdapter extends BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> {

    public CommunityAdapter() {
        super(R.layout.item_community);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean.ListBean item) {
        GlideUtil.loadImage(item.getFindImg(), helper.itemView.getContext(), helper.getView(R.id.iv_img));
        GlideUtil.loadUserHeaderImage(item.getIcon(), helper.itemView.getContext(), helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_content, item.getFindTextContent())
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_num, String.valueOf(item.getLikeNumber()))
                .setImageResource(R.id.iv_icon, item.getIsLike() == 1 ? R.mipmap.zan1 : R.mipmap.zan2)
                .addOnClickListener(R.id.iv_icon, R.id.tv_num);
    }
}
