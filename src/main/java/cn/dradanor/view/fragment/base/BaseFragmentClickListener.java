/*
 * Forwards each click to the fragment's onClickAction hook, so fragment must be set first.
 */
package cn.dradanor.view.fragment.base;

import android.view.View;

class BaseFragmentClickListener implements View.OnClickListener{
    BaseFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.onClickAction();
    }
}
