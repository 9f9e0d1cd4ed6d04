/*
 * Draws each chat message and picks its side and background by comparing the message's fromId with
 * the stored user's id, which is read once in the constructor.
 */
package com.gartatix.ml.ui.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.ChatMessageBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.UserUtils;

/** The chat's messages: mine on the right, the peer's on the left, each with its send status. */
public class ChatMessageAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {
    private final int myId;

    public ChatMessageAdapter() {
        super(R.layout.item_chat_message);
        UserInfoBean me = UserUtils.getUserInfo();
        // With no stored user, myId is 0, so only messages whose fromId is 0 count as mine.
        myId = me == null ? 0 : me.getUserId();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {
        boolean mine = item.fromId == myId;
        ((LinearLayout) helper.getView(R.id.ll_chat_item)).setGravity(mine ? Gravity.END : Gravity.START);
        helper.getView(R.id.tv_chat_content).setBackgroundColor(mine ? 0xFFFFC0CB : 0xFFEEEEEE);
        // Type 2 gets a 礼物 prefix, type 3 a 语音 prefix, and other types show the content alone.
        // Status text appears only for SENDING or FAILED and is empty otherwise.
        helper.setText(R.id.tv_chat_content, item.type == 2 ? "[礼物] " + item.content : item.type == 3 ? "[语音] " + item.content : item.content)
                .setText(R.id.tv_chat_status, item.status == ChatMessageBean.SENDING ? "发送中" : item.status == ChatMessageBean.FAILED ? "发送失败" : "");
    }
}
