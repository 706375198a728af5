/*
 * Base for fragments hosted in a BaseImmersiveActivity. Loading and error reports are forwarded to
 * the host activity, and toolbar clicks come back from it to onToolbarLeftClick or
 * onToolbarRightClick.
 */
package com.yh.vfit.ui.base.view;

import android.view.View;

import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.Utils;

public abstract class BaseImmersiveFragment<P extends BasePresenter> extends BaseFragment<P> {

	@Override
	public void onStateUpdated(int msgWhat, boolean toast) {
		// With no live host, the fragment handles the report itself, showing a toast through the
		// application context and dismissing its own loading. Otherwise the activity handles it,
		// including the re-login and logout codes.
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity == null || activity.isFinishing()) {
			if (toast) {
				Application application = Application.getInstance();
				String error = Utils.getErrorName(application.getApplicationContext(), msgWhat);
				application.getToastHelper().showToast(error);
			}
			dismissLoading();
			return;
		}
		activity.onStateUpdated(msgWhat, toast);
	}


	@Override
	public void onViewRefresh() {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity == null || activity.isFinishing()) {
			dismissLoading();
			return;
		}
		activity.onViewRefresh();
	}

	public void onToolbarLeftClick(View v) {
		// The default left action goes back; the right action does nothing unless a subclass
		// overrides it.
		goBack();
	}

	public void onToolbarRightClick(View v) {
	}

	public void setToolbarVisible(boolean visible) {
		// The host must be a BaseImmersiveActivity; a missing or finishing host is left alone.
		BaseImmersiveActivity activity = (BaseImmersiveActivity) getActivity();
		if (activity != null && !activity.isFinishing()) {
			if (visible) {
				activity.toolbar.setVisibility(View.VISIBLE);
			} else {
				activity.toolbar.setVisibility(View.GONE);
			}
		}
	}
}
