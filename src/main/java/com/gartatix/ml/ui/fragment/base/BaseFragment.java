/*
 * Common base for the app's fragments. mContext and mActivity are set in onAttach, so they are
 * ready before the view exists. onDestroyView reverses the setup: it closes any loading dialog,
 * unregisters from EventBus and destroys the immersion bar, and only then runs the framework's own
 * teardown. Between those two points, subclasses get a loading dialog created on first use and a
 * toast helper that does nothing while the fragment is not attached.
 */
package com.gartatix.ml.ui.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gartatix.ml.util.EventBusUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Subclasses inflate and bind their own view in onCreateView; once it exists the base runs
 * initImmersionBar(), initView() and initData(), and registers with EventBus when the class
 * subscribes and is not registered yet.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;
    private Dialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before initView. A sticky event is therefore delivered during
        // register, when the views are bound but initView has not run yet.
        EventBusUtil.register(this);
        initImmersionBar();
        initView();
        initData();
    }

    /**
     * Subclasses can override this to change or skip the status bar setup.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public abstract void initView();

    public abstract void initData();

    protected void showLoadingDialog(String msg) {
        // The message is used only when the dialog is created. A later call with another text
        // shows the old dialog until dismissLoadingDialog drops it.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createLoadingDialog(mContext, msg);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            // The dialog is discarded, so the next showLoadingDialog builds a new one with its new
            // message.
            mLoadingDialog = null;
        }
    }

    protected void showToast(String msg) {
        if (mContext != null) {
            ToastUtils.showToast(mContext, msg);
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        EventBusUtil.unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroyView();
    }
}
