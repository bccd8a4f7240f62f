/**
 * Stand-in for MVPArms' BasePresenter (com.jess.arms): holds the model and the view, and the subscriptions that
 * onDestroy disposes. The model and view stay set after onDestroy so that late callbacks do not fail.
 */
package com.jess.arms.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter(V rootView) {
        this(null, rootView);
    }

    @Override
    public void onStart() {
    }

    /** Disposes every subscription added with addDispose (later ones are disposed at once) and destroys the model. */
    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    public void addDispose(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
