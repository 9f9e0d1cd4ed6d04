/*
 * The common base for the app's screens. onCreate sets the subclass's layout, binds views with
 * ButterKnife, registers the screen with ActivityStack and EventBusUtil, and sets up ImmersionBar.
 * It then calls initView and initData, in that order. onDestroy undoes each of these, and the
 * class also offers a toast helper and one loading dialog per screen.
 */
package com.gartatix.ml.ui.activity.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.EventBusUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;
    protected Dialog mLoadingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since ButterKnife looks views up in the content
        // view; this is why initView already sees bound fields.
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityStack.registerActivity(this);
        // This registration is paired with the unregister in onDestroy.
        EventBusUtil.register(this);
        initImmersionBar();
        initView();
        initData();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public abstract int setLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void showLoadingDialog(String content) {
        // There is one dialog per screen, and content is used only when it is created. A later
        // call with other text keeps the first text until dismissLoadingDialog clears the dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createLoadingDialog(this, content);
        }
        // Calling this again while the dialog is showing does nothing.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            // The field is cleared after cancel so the next showLoadingDialog builds a new dialog
            // with its own text.
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed first so it is not left attached to a destroyed window.
        dismissLoadingDialog();
        EventBusUtil.unregister(this);
        ActivityStack.unRegisterActivity(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (unbinder != null) {
            // Unbinding nulls the bound view fields; later async callbacks in subclasses check
            // those fields for null.
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
