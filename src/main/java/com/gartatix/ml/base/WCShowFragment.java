/*
 * Base dialog fragment. Views are bound in onCreateView, initData runs once the view exists, and a
 * single lazily built loading dialog can be shown and closed around work. onDestroyView releases
 * both the loading dialog and the binding.
 */
package com.gartatix.ml.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A dialog fragment that inflates getlayout(), binds it and then runs initData(). */
public abstract class WCShowFragment extends DialogFragment {

    private Unbinder unbinder;
    /**
     * Built on the first showLoading and reused after that; it is null whenever no loading dialog
     * is held.
     */
    private Dialog loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getlayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public abstract int getlayout();

    public abstract void initData();

    protected void showLoading() {
        // Repeated calls show the same dialog again instead of stacking new ones.
        if (loading == null) {
            loading = LoadingDialog.createLoadingDialog(getActivity(), "加载中");
        }
        loading.show();
    }

    protected void closeLoading() {
        if (loading != null) {
            loading.cancel();
            // Cleared after cancel, so the next showLoading builds a fresh dialog for the current
            // activity.
            loading = null;
        }
    }

    protected void showInfo(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onDestroyView() {
        // Closing first keeps a loading dialog from outliving the view. The null check covers a
        // fragment whose view was never created.
        closeLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
