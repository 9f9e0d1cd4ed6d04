/*
 * Base for fragments driven by a presenter. onCreateView creates the presenter once through
 * getPresenter and attaches this fragment as its view, and onDestroyView detaches it after the
 * base cleanup. Because this onCreateView returns null, subclasses override it, call super so the
 * presenter is attached, and then inflate and return their own layout.
 */
package com.gartatix.ml.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.presenter.base.BasePresenter;

public abstract class BaseMVPFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    /** Makes the presenter and hands it this view; the subclass inflates and binds its own layout. */
    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter lives as long as the fragment instance, so a recreated view reuses it and
        // only attaches again.
        if (mPresenter == null) {
            mPresenter = getPresenter();
        }
        // Because of erasure, this cast does not check the type at runtime. A subclass that does
        // not implement V fails later, when the presenter calls a V method.
        mPresenter.attachView((V) this);
        return null;
    }

    protected abstract P getPresenter();

    /**
     * These do nothing by default, and subclasses override them to show and hide their own
     * progress.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
