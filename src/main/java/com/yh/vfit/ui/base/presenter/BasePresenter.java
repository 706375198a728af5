/*
 * Base presenter that keeps its view weakly and creates its model in the constructor through
 * createModel. onViewAction and updateState reach the view only while it is still reachable, and
 * onDestroy cancels the model's pending subscriptions.
 */
package com.yh.vfit.ui.base.presenter;

import com.yh.vfit.manager.SubscriptionManager;
import com.yh.vfit.ui.base.contract.BaseContract;
import com.yh.vfit.ui.base.model.BaseModel;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseContract.IBaseView, M extends BaseModel> implements BaseContract.IBasePresenter {

    private WeakReference<V> mView;
    private M mModel;

    public BasePresenter(V view) {
        mView = new WeakReference<>(view);
        // createModel runs from the superclass constructor, before any subclass field
        // initializers, so an override must not rely on subclass fields.
        mModel = createModel();
    }

    @Override
    public void onViewAction() {
        if (isViewAttached()) {
            getView().onViewRefresh();
        }
    }

    public void cancelRequests() {
        if (hasModel()) {
            getModel().cancelSubscriptions();
        }
    }

    public void onDestroy() {
        cancelRequests();
    }

    public abstract M createModel();

    public M getModel() {
        return mModel;
    }

    public SubscriptionManager getSubscriptionManager() {
        // Needs a non-null model from createModel; hasModel guards the other model callers.
        return getModel().getSubscriptionManager();
    }

    public V getView() {
        return mView.get();
    }

    public boolean hasModel() {
        return mModel != null;
    }

    public boolean isViewAttached() {
        return mView.get() != null;
    }

    @Override
    public void updateState(int action, boolean show) {
        if (isViewAttached()){
            getView().onStateUpdated(action,show);
        }
    }
}
