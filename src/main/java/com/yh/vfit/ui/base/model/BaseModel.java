/*
 * Base for models owned by a presenter. It holds that presenter only weakly and owns a
 * SubscriptionManager whose disposables cancelSubscriptions clears. At construction it also takes
 * a BaseApi from the app's Retrofit and the shared greenDAO session, which subclasses use for
 * network and database work.
 */
package com.yh.vfit.ui.base.model;

import com.yh.vfit.api.BaseApi;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.SubscriptionManager;
import com.yh.vfit.ui.base.contract.BaseContract;
import com.yh.vfit.ui.module.application.Application;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseModel<T extends BaseContract.IBasePresenter> {

    private SubscriptionManager subscriptionManager;
    /**
     * Weak, so a model that outlives its screen does not keep the presenter alive; getPresenter
     * returns null once the presenter has been collected.
     */
    private WeakReference<T> mPresenter;
    protected BaseApi baseApi;
    protected DaoSession daoSession;

    public BaseModel(T presenter) {
        mPresenter = new WeakReference<>(presenter);
        subscriptionManager = new SubscriptionManager();
        // Needs the application's Retrofit to be built before any model is constructed.
        baseApi = Application.getInstance().getRetrofit().create(BaseApi.class);
        daoSession = GreenDaoManager.getInstance().getDaoSession();
    }

    public void cancelSubscriptions() {
        subscriptionManager.clearDisposables();
    }

    public RequestBody createJsonBody(String raw) {
        return RequestBody.create(MediaType.parse("application/json"), raw);
    }

    public T getPresenter() {
        return mPresenter.get();
    }

    public SubscriptionManager getSubscriptionManager() {
        return subscriptionManager;
    }
}
