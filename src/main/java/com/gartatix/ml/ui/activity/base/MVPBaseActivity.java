/*
 * Adds a presenter to BaseActivity: getPresenter creates it, and it is attached to this screen
 * before BaseActivity.onCreate and detached after BaseActivity.onDestroy.
 */
package com.gartatix.ml.ui.activity.base;

import android.os.Bundle;

import com.gartatix.ml.presenter.base.BasePresenter;

public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, which runs initView and initData, and those may
        // use mPresenter.
        mPresenter = getPresenter();
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    protected abstract P getPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy, so its view stays attached through the
        // base cleanup.
        mPresenter.detachView();
    }
}
