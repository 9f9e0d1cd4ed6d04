/*
 * The home screen builds its tab list from switches stored in SPUtils. It lays the titles out as a
 * one-row grid in rcyTab and shows the chosen tab's fragment in main_fl_container, hiding the
 * previous one. initData fetches system messages newer than the stored sysMsgTime, saves them with
 * LitePal and advances that time. showNewestMessage runs on resume and after each fetch, and puts
 * the newest unread message in msgActWindow. The EventBus subscribers drop the sticky login event
 * and, on logout, clear the user, close the screens above and reopen login.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.presenter.CommunityPresenter;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.AffinityMateFragment;
import com.gartatix.ml.ui.fragment.Community2Fragment;
import com.gartatix.ml.ui.fragment.Mine4Fragment;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/** The main face's home: tab fragments in mainFlContainer switched by rcyTab. */
public class MainActivity extends BaseActivity {

    FrameLayout mainFlContainer;
    RecyclerView rcyTab;
    ImageView redPkgImg;
    ViewGroup msgActWindow;
    TextView msgNameTv;
    CircleImageView avatarImg;

    /** A tab of the bar: its title and the fragment it shows. */
    static class Tab {
        final String title;
        final Fragment fragment;

        Tab(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * List order is bar order; an index here is the same position the adapter reports and
     * selectTab uses.
     */
    final List<Tab> tabs = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) neither returns early nor hides
     * anything.
     */
    private int current = -1;
    private CommonAdapter<Tab> tabAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The switches the splash stored decide which tabs show; mine always does.
        if ((Boolean) SPUtils.getParam("addynamic", true)) {
            // Both switches default to true, so a missing preference shows these tabs. With
            // addynamic false and switch_oy true, the tabs are 匹配 and 我的, and the grid gets 2
            // columns.
            tabs.add(new Tab("动态", Community2Fragment.newInstance(CommunityPresenter.TYPE_ALL)));
            tabs.add(new Tab("关注", Community2Fragment.newInstance(CommunityPresenter.TYPE_CONCERN)));
        }
        if ((Boolean) SPUtils.getParam("switch_oy", true)) {
            tabs.add(new Tab("匹配", new AffinityMateFragment()));
        }
        tabs.add(new Tab("我的", new Mine4Fragment()));
        // There is one column per tab so every title sits on one row. 我的 is always added, so the
        // span count is at least 1.
        rcyTab.setLayoutManager(new GridLayoutManager(this, tabs.size()));
        tabAdapter = new CommonAdapter<Tab>(this, R.layout.item_main_tab, tabs) {
            @Override
            protected void convert(ViewHolder holder, Tab tab, int position) {
                TextView tv = holder.getView(R.id.item_tab_tv);
                tv.setText(tab.title);
                // The colour depends on current, so selectTab must update current before calling
                // notifyDataSetChanged, or the old tab stays highlighted.
                tv.setTextColor(ContextCompat.getColor(mContext, position == current ? R.color.colorPrimary : R.color.c_999999));
            }
        };
        tabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectTab(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rcyTab.setAdapter(tabAdapter);
        // This call must come after tabAdapter is assigned, because selectTab calls
        // tabAdapter.notifyDataSetChanged.
        selectTab(0);

        // giftLuckyBag defaults to false, so the button stays hidden until that preference is
        // stored as true.
        redPkgImg.setVisibility((Boolean) SPUtils.getParam("giftLuckyBag", false) ? View.VISIBLE : View.GONE);
        redPkgImg.setOnClickListener(v -> {
            // The free matching experience is a voice match (the free card is for voice).
            MateActivity.start(this, false);
        });
    }

    /** Shows the tab's fragment in mainFlContainer (added on first use) and hides the others. */
    void selectTab(int position) {
        // Tapping the tab already shown does nothing and runs no transaction.
        if (position == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // The fragment is hidden, not removed, so it keeps its views and state for when its
            // tab is chosen again.
            ft.hide(tabs.get(current).fragment);
        }
        Fragment f = tabs.get(position).fragment;
        // isAdded separates first use (add into the container) from a return to the tab (show).
        if (f.isAdded()) {
            ft.show(f);
        } else {
            ft.add(R.id.main_fl_container, f);
        }
        // The commit runs now, so isAdded is already true if the same fragment is picked again
        // right away. Allowing state loss lets the switch go through even after state has been
        // saved.
        ft.commitNowAllowingStateLoss();
        current = position;
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // System messages come from the server; the ones newer than the last fetched are stored unread.
        ApiManager.getSystemMessages((Long) SPUtils.getParam("sysMsgTime", 0L), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                List<SystemMessage> list = GsonUtil.GsonToList(result, SystemMessage.class);
                for (SystemMessage m : list) {
                    // Each message is saved as returned, and sysMsgTime rises to the largest time
                    // seen. For example, a stored 100 with messages at 150 then 120 ends at 150.
                    m.save();
                    SPUtils.setParam("sysMsgTime", Math.max(m.getTime(), (Long) SPUtils.getParam("sysMsgTime", 0L)));
                }
                // msgActWindow is null once onDestroy has unbound the views, so a reply arriving
                // after the screen closed does not touch them.
                if (msgActWindow != null) {
                    showNewestMessage();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every return to the screen, so the window reflects messages read while
        // the home was covered.
        showNewestMessage();
    }

    /** The window shows the newest unread system message's sender, or hides when all are read. */
    private void showNewestMessage() {
        // Rows whose readtype is not "1" are ordered newest first; findFirst gives null when there
        // are none, which hides the window.
        SystemMessage m = LitePal.where("readtype != ?", "1").order("time desc").findFirst(SystemMessage.class);
        msgActWindow.setVisibility(m == null ? View.GONE : View.VISIBLE);
        if (m != null) {
            msgNameTv.setText(m.getName());
            GlideUtil.loadUserHeaderImage(m.getIcon(), this, avatarImg);
        }
    }

    /**
     * Any view passed here opens the system message list.
     */
    public void onButterKnifeClick(View view) {
        SystemMessageActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLogin(UserLoginEvent event) {
        // Removing the sticky event stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(UserLogoutEvent event) {
        // Order matters: clear the stored user, close the screens above the home, open login with
        // the policy flag, then close the home itself.
        UserUtils.logout();
        ActivityStack.moveFirst(MainActivity.class); // the screens above the home close too
        LoginActivity.start(this, true);
        finish();
    }
}
