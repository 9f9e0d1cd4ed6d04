/*
 * Binds system messages to item_system_message rows, with the time shown as "yyyy-MM-dd HH:mm" and
 * the sender icon loaded through GlideUtil.
 */
package com.gartatix.ml.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.util.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Rows of SystemMessageActivity: time, sender avatar and content. */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {

    /**
     * A single formatter created with the adapter and reused for every row it binds.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public SystemMessageAdapter(List<SystemMessage> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessage item) {
        // getTime is passed to Date(long), so it must be epoch milliseconds. For example, 1000
        // prints the first second after the epoch, shifted to the device's time zone.
        helper.setText(R.id.item_sm_time, format.format(new Date(item.getTime())))
                .setText(R.id.item_sm_content, item.getContent());
        ImageView icon = helper.getView(R.id.item_sm_icon);
        GlideUtil.loadUserHeaderImage(item.getIcon(), icon.getContext(), icon);
    }
}
