/*
 * Base class for data-binding fragments. onCreateView inflates the layout id from setContent into
 * binding, and onActivityCreated then looks up the stateful layout and obtains the view model.
 * viewModel therefore stays null until onActivityCreated. setUserVisibleHint records visibility in
 * userVisible and calls onVisible or onInvisible, and onVisible runs loadData by default.
 */
package cn.dradanor.view.fragment.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import cn.dradanor.utils.ClassUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * VM is the AndroidViewModel type resolved for the subclass, and SV is its generated binding
 * class.
 */
public abstract class BaseFragment<VM extends AndroidViewModel,SV extends ViewDataBinding> extends SimpleImmersionFragment {
    public abstract int setContent();
    protected VM viewModel;
    public SV binding;
    StatefulLayout statefulLayout;

    protected boolean userVisible = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,setContent(),container,false);
        Log.d("mira","onCreateView");

        return binding.getRoot();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The framework can call this before the view exists, so an onVisible or loadData override
        // may see a null binding or viewModel.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }
    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {}
    protected void loadData() {}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViewById returns null when the layout has no mLlStateful view.
        statefulLayout = binding.getRoot().findViewById(R.id.mLlStateful);
        initViewModel();
    }


    private void initViewModel() {
        viewModel = onObtainVM();
    }

    /**
     * When ClassUtil finds no view-model class, this returns null and viewModel stays null.
     * Otherwise ViewModelProviders scopes the instance to this fragment.
     */
    protected VM onObtainVM() {
        Class vmClazz = ClassUtil.getViewModel(this);
        if(vmClazz != null)
            return (VM) ViewModelProviders.of(this).get(vmClazz);
        return null;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).init();

    }

    public void removeSubscription() {

    }



    //点击事件
    protected void onClickAction(){

    }
}
