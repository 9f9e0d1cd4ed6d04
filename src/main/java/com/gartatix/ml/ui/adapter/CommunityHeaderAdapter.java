/*
 * Fills item_community_header cells with a suggested user's avatar, nickname and follow image.
 * Only the follow image reports a child click, so following is handled by the adapter's owner,
 * which must refresh the cell afterwards.
 */
package com.gartatix.ml.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.util.glide.GlideUtil;

/** Suggested users: avatar, name and the follow button (child click). */
public class CommunityHeaderAdapter extends BaseQuickAdapter<FindHotBean, BaseViewHolder> {

    public CommunityHeaderAdapter() {
        super(R.layout.item_community_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindHotBean item) {
        GlideUtil.loadUserHeaderImage(item.getIcon(), helper.itemView.getContext(), helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getNickName())
                .setImageResource(R.id.iv_concern, item.getIsFollow() == 1 ? R.mipmap.header_concern3 : R.mipmap.header_concern1)
                .addOnClickListener(R.id.iv_concern);
    }
}
