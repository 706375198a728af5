/*
 * Fragment that inflates v2_fragment_demo with DemoVM as its view model; its resume and click
 * hooks add nothing beyond the base class.
 */
package cn.dradanor.view.fragment;

import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.DemoVM;
import cn.dortafen.sport.databinding.V2FragmentDemoBinding;

import com.daltatix.vfit.R;

public class DemoFragment extends BaseFragment<DemoVM, V2FragmentDemoBinding> {

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onClickAction() {
        super.onClickAction();

    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_demo;
    }

}
