/*
 * Shows the system messages stored locally through LitePal in a list sorted oldest first and
 * anchored at the bottom. Leaving by back key or back icon marks every message read. The clear
 * button deletes every stored message and empties the adapter.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.ui.adapter.SystemMessageAdapter;
import com.gartatix.ml.view.LoadingEmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class SystemMessageActivity extends WCBaseActivity {

    @BindView(R.id.rcy_system_message)
    RecyclerView rcySystemMessage;
    @BindView(R.id.loading)
    LoadingEmptyLayout loading;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private SystemMessageAdapter systemMessageAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SystemMessageActivity.class));
    }


    @Override
    public int getlayout() {
        return R.layout.fragment_system_message;
    }

    @Override
    public void initData() {
        // Called with true, so it returns at once and no test rows are inserted.
        testData(true);
        tv_title.setText("官方小助手");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rcySystemMessage.getContext());
        // Stacking from the end keeps a short list against the bottom, chat-style, with the newest
        // entry nearest the bottom edge.
        linearLayoutManager.setStackFromEnd(true);
        rcySystemMessage.setLayoutManager(linearLayoutManager);
        List<SystemMessage> systemMessageList = new ArrayList<>();
        systemMessageAdapter = new SystemMessageAdapter(systemMessageList);
        rcySystemMessage.setAdapter(systemMessageAdapter);


        List<SystemMessage> all = LitePal.findAll(SystemMessage.class);

        if (all == null) {
            loading.showEmpty();
            return;
        }
        //排序
        if (all.size() > 0) {
            // Sorts ascending by time, so the newest message ends up last: times 300, 100, 200
            // become 100, 200, 300.
            Collections.sort(all, (o1, o2) -> {
                long time1 = o1.getTime();
                long time2 = o2.getTime();
                if (time1 > time2) {
                    return 1;
                } else if (time1 < time2) {
                    return -1;
                } else {
                    return 0;
                }
            });
        }

        systemMessageAdapter.setNewData(all);
        if(all.size()>0){
            loading.showContent();
            // Scrolls to the last, newest, message.
            linearLayoutManager.scrollToPositionWithOffset(all.size() - 1, Integer.MIN_VALUE);
        }else {
            loading.showEmpty();
        }



    }

    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        // Consumes the back key after marking all messages read.
        onBack();
        return true;
    }

    public void onBack() {
        // Only rows whose readtype is not already 1 are updated and saved, which avoids rewriting
        // read rows.
        List<SystemMessage> all = LitePal.findAll(SystemMessage.class);
        for (int i = 0; i < all.size(); i++) {
            SystemMessage systemMessage = all.get(i);
            if (systemMessage.getReadtype() != 1) {
                systemMessage.setReadtype(1);
                systemMessage.save();
            }
        }
        finish();
    }


    @OnClick({R.id.iv_system_message_back, R.id.tv_system_message_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_system_message_back:
                onBack();
                break;
            case R.id.tv_system_message_clear:
                // Deletes the rows in the database first, then clears the adapter's own list so
                // the screen matches.
                LitePal.deleteAll(SystemMessage.class);
                systemMessageAdapter.getData().clear();
                systemMessageAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void testData(boolean skip) {
        if (skip) {
            return;
        }
        // With skip false, inserts ten rows spaced 100 000 ms apart going back in time: i=0 is now
        // and i=9 is 900 000 ms earlier.
        for (int i = 0; i < 10; i++) {
            long now = System.currentTimeMillis();

            long time = now - (1000L * 100 * i);

            SystemMessage content = new SystemMessage("测试数据", time, 2, 1, null);
            content.save();
        }
    }
}
