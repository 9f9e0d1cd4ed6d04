/*
 * Lists gold packages and keeps one selected index. A tap stores the index and redraws every row,
 * so only the row at that index shows as selected.
 */
package com.gartatix.ml.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.GoldPriceBean;

import java.util.List;

/** The buy-gold dialog's packages; a tap selects one, getSelected() is null when none is. */
public class BuyGoldAdapter extends BaseQuickAdapter<GoldPriceBean, BaseViewHolder> {
    /**
     * -1 means nothing is chosen, and getSelected then returns null.
     */
    private int selected = -1;

    public BuyGoldAdapter(List<GoldPriceBean> data) {
        super(R.layout.item_rv_gold, data);
        setOnItemClickListener((adapter, view, position) -> selected(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldPriceBean item) {
        helper.setText(R.id.tv_gold, item.getGold() + "金币");
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // A row's state compares its item's list index, found by indexOf as the first equal item,
        // with selected.
        helper.itemView.setSelected(getData().indexOf(item) == selected);
    }

    public void selected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public GoldPriceBean getSelected() {
        // The bounds check also covers a data list that shrank after a selection, returning null
        // instead of failing.
        return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
    }
}
