/*
 * A list adapter that shows each coin package as "<gold>金币" and "¥<price>" and marks one row
 * selected. The owner moves the selection with setPos and must then refresh the list, because
 * convert reads pos only when a row is bound.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

/** The purse's coin packages; the item at pos is shown selected (the first by default). */
public class GoldPriceAdapter2 extends CommonAdapter<GoldPriceBean> {
    /**
     * Index of the selected row. It starts at 0, so the first package is selected until setPos is
     * called, and an index outside the list selects no row.
     */
    private int pos;

    public GoldPriceAdapter2(Context context, int layoutId, List<GoldPriceBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoldPriceBean bean, int position) {
        holder.setText(R.id.tv_gold, bean.getGold() + "金币");
        holder.setText(R.id.tv_price, "¥" + bean.getPrice());
        holder.getConvertView().setSelected(position == pos);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
