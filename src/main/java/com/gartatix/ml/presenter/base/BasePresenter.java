package com.gartatix.ml.presenter.base;

/**
 * Base of the MVP presenters: the screen hands itself in as the view and takes it back on destroy.
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
