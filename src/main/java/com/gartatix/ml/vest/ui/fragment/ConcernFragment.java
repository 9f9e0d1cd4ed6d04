/*
 * Builds its own view, a LoadingEmptyLayout around a RecyclerView, and owns the list that its
 * FangKeAdapter reads. Each onResume reloads that list for the type stored in the arguments and
 * switches the layout to content, empty or error. The error retry shows loading again and reloads.
 * Tapping a row opens VUserInfoActivity for that row's user.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.FangKeBean;
import com.gartatix.ml.vest.ui.VUserInfoActivity;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;
import com.gartatix.ml.view.LoadingEmptyLayout;

import java.util.ArrayList;
import java.util.List;

/** The users I follow (type 1) or my fans (type 2), from the server each time it shows; a tap opens the user's page. */
public class ConcernFragment extends BaseFragment {
    /**
     * The same instance is handed to the adapter, and load changes it in place before notifying,
     * so it must never be reassigned.
     */
    private final List<FangKeBean> list = new ArrayList<>();
    private LoadingEmptyLayout emptyLayout;
    private FangKeAdapter adapter;
    private RecyclerView rv;

    /**
     * The type goes into the arguments, where load reads it, defaulting to 1 when it is absent.
     */
    public static ConcernFragment newInstance(int type) {
        ConcernFragment f = new ConcernFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyLayout = new LoadingEmptyLayout(getContext());
        rv = new RecyclerView(getContext());
        rv.setId(R.id.rv_concern);
        emptyLayout.addView(rv);
        return emptyLayout;
    }

    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FangKeAdapter(mContext, list);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes list directly, which holds because the adapter shows this
                // same list. The extra false, 0, 0 are ignored by start.
                VUserInfoActivity.start(list.get(position).getUserId(), mActivity, false, 0, 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv.setAdapter(adapter);
        // The loading view stays until the first reply from load.
        emptyLayout.showLoading();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made on other screens, such as a follow toggled
        // on a user's page, appear on return.
        load();
    }

    private void load() {
        ApiManager.getConcernList(getArguments().getInt("type", 1), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // getView is null once the view is destroyed, so a late reply changes nothing.
                if (getView() != null) {
                    // clear followed by addAll replaces the content instead of appending to it.
                    list.clear();
                    list.addAll(GsonUtil.GsonToList(result, FangKeBean.class));
                    adapter.notifyDataSetChanged();
                    if (list.isEmpty()) {
                        emptyLayout.showEmpty();
                    } else {
                        emptyLayout.showContent();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) {
                    emptyLayout.showError(msg, v -> {
                        // load does not show loading itself, so the retry does it first.
                        emptyLayout.showLoading();
                        load();
                    });
                }
            }
        });
    }
}
