/*
 * Base for data-bound fragments. It inflates the layout id that a subclass returns from
 * setContent. Once the host activity exists, it looks up an optional stateful layout and obtains
 * the view model. Visibility hints set mIsVisible and route to onVisible or onInvisible, and
 * onVisible calls loadData by default. The show methods drive the stateful layout, and its error
 * retry calls onRefresh.
 */
package com.daltatix.view.fragment.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;
import com.daltatix.utils.ClassUtil;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * bindingView exists from onCreateView, but viewModel and mLlStateful stay null until
 * onActivityCreated runs.
 */
public abstract class BaseFragment<VM extends AndroidViewModel, SV extends ViewDataBinding> extends SimpleImmersionFragment {
    protected boolean mIsVisible = false;
    protected VM viewModel;
    protected SV bindingView;
    StatefulLayout mLlStateful;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bindingView = DataBindingUtil.inflate(inflater, setContent(), container, false);
        Log.d("zhou", "onCreateView");
        return bindingView.getRoot();
    }


    public abstract int setContent();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each call fires onVisible or onInvisible again, even when the value repeats, so loadData
        // can run more than once.
        if (this.getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }


    protected void onVisible() {
        loadData();
    }


    protected void loadData() {
    }


    protected void onInvisible() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is null when the layout has no view with this id, and the show methods then do
        // nothing.
        mLlStateful = bindingView.getRoot().findViewById(R.id.mLlStateful);
        // The view model is obtained here rather than in onCreateView, so subclasses that build it
        // can use getActivity() and bindingView.
        initViewModel();
    }

    private void initViewModel() {
        viewModel = onObtainVM();
    }

    protected VM onObtainVM() {
        // ClassUtil supplies the class for this fragment. When it yields none, viewModel stays
        // null unless a subclass overrides this method.
        Class<?> viewModelCls = ClassUtil.getViewModel(this);
        if (viewModelCls != null) {
            // The provider scopes the model to this fragment, so the framework keeps it across
            // configuration changes and clears it.
            return (VM) ViewModelProviders.of(this).get((Class<VM>) viewModelCls);
        } else {
            return null;
        }
    }

    public void removeSubscription() {
    }

    protected <T extends View> T getView(int id) {
        // This works only while the fragment has a view: getView() is null before onCreateView
        // returns and after the view is destroyed.
        return getView().findViewById(id);
    }


    protected void showLoading() {

    }

    protected void showContentView() {
        if (mLlStateful == null) {
            return;
        }
        mLlStateful.showContent();
    }

    protected void showEmptytView() {
        if (mLlStateful == null) {
            return;
        }
        mLlStateful.showEmpty();
    }

    protected void showError() {
        if (mLlStateful == null) {
            return;
        }
        // The error view's click is the retry path, so subclasses override onRefresh to reload.
        mLlStateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    protected void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }
}
