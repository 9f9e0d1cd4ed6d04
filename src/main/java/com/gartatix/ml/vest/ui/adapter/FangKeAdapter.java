/*
 * Binds each FangKeBean to a vest_item_fang_ke row, showing avatar, name, a sex/age/city line and
 * an optional time.
 */
package com.gartatix.ml.vest.ui.adapter;

import android.content.Context;

import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.FangKeBean;

import java.util.List;

/** Rows of users: avatar, name, sex/age/city and, for visitors, the visit's time. */
public class FangKeAdapter extends CommonAdapter<FangKeBean> {

    public FangKeAdapter(Context context, List<FangKeBean> datas) {
        super(context, R.layout.vest_item_fang_ke, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FangKeBean bean, int position) {
        GlideUtil.loadUserHeaderImage(bean.getIcon(), mContext, holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, bean.getNickName());
        // Sex 2 shows 女 and any other value 男; the city is appended only when non-null, so sex 1,
        // age 25 and a null city give "男 25岁".
        holder.setText(R.id.tv_info, (bean.getSex() == 2 ? "女 " : "男 ") + bean.getAge() + "岁"
                + (bean.getCity() == null ? "" : " " + bean.getCity()));
        holder.setText(R.id.tv_time, bean.getTime());
        // Rows whose time is null hide the time view instead of showing empty text.
        holder.setVisible(R.id.tv_time, bean.getTime() != null);
    }
}
