/*
 * Base for activities with a toolbar that draw under a transparent status bar. initView resets the
 * shared toolbar to an empty state and moves it below the status bar, and subclasses then fill in
 * the title, left icon and right icon or text through the setters. Toolbar clicks arrive in
 * onClickToolbar and are passed to the current fragment. Status codes reported through
 * onStateUpdated either show a toast, retry login with the stored password, or end the session and
 * restart at SplashActivity. autoLogin writes a new access token back into UserManager.
 */
package com.yh.vfit.ui.base.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.api.BaseApi;
import com.yh.vfit.ble.AudioBluetoothManager;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.FragmentUtil;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseImmersiveActivity<P extends BasePresenter> extends BaseActivity<P> {
	/**
	 * Layout id stored by setFragmentId and only read back through getFragmentId in this class.
	 */
	private int fragmentId;

	@BindView(R.id.toolbar_base)
	protected Toolbar toolbar;
	@BindView(R.id.tv_toolbar_title)
	protected TextView tv_toolbar_title;

	@BindView(R.id.fl_toolbar_left)
	protected FrameLayout fl_toolbar_left;
	@BindView(R.id.iv_toolbar_left)
	protected ImageView iv_toolbar_left;
	@BindView(R.id.fl_toolbar_right)
	protected FrameLayout fl_toolbar_right;
	@BindView(R.id.iv_toolbar_right)
	protected ImageView iv_toolbar_right;
	@BindView(R.id.tv_toolbar_right)
	protected TextView tv_toolbar_right;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStateUpdated(int status, boolean toast) {
		// The loading indicator is dismissed for every status. 501 starts a silent re-login and
		// 502 forces a logout with force_quit set. Any other status shows a toast only when toast
		// is true, falling back to request_fail when Utils has no name for the code.
		dismissLoading();
		if (status == 501) {
			autoLogin();
		} else if (status == 502) {
			logout(true);
		} else if (toast) {
			String error = Utils.getErrorName(this, status);
			if (error == null) {
				error = getString(R.string.request_fail);
			}
			Application.getInstance().getToastHelper().showToast(error);
		}
	}

	public int getFragmentId() {
		return fragmentId;
	}


	public void setupImmersiveStatusBar() {
		// LAYOUT_FULLSCREEN lets content draw behind the status bar and LAYOUT_STABLE keeps the
		// insets fixed. The toolbar's top margin is then set to the status bar height, so it sits
		// just below the transparent bar instead of under it.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		//设置状态栏颜色
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		Utils.setViewMargins(toolbar, 0, Utils.getStatusBarHeight(this), 0, 0);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Re-authenticates with the phone number and password kept by UserManager. With no stored
	 * password there is nothing to retry, so the session ends without force_quit. The request runs
	 * on a new thread and its result is handled on the main thread. A failed request leaves the
	 * state unchanged.
	 */
	public final void autoLogin() {
		final String password = UserManager.getInstance().getPassword();
		if (TextUtils.isEmpty(password)) {
			logout(false);
			return;
		}
		//发送登录请求
		Map<String, Object> map = new HashMap<>();
		map.put("account", UserManager.getInstance().getPhone());
		map.put("password", password);
		map.put("clientType", "2");
		String strEntity = JsonUtils.mapToJson(map);
		Application.getInstance().getRetrofit().create(BaseApi.class)
				.login(RequestBody.create(MediaType.parse("application/json"), strEntity))
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(content -> {
					handleLoginResponse(content);
				}, throwable -> {
				});
	}

	/**
	 * Only a response code of 0 is acted on. Its data is cast to AccessInfo and that token
	 * replaces the stored access token; any other code leaves the token as it was.
	 */
	public static void handleLoginResponse(ResponseContent content) throws Exception {
		if (content.getCode() == 0) {
			AccessInfo accessInfo = (AccessInfo) content.getData();
			UserManager.getInstance().setAccessToken(accessInfo.getToken());
		}
	}

	@OnClick({R.id.fl_toolbar_left, R.id.iv_toolbar_left, R.id.fl_toolbar_right, R.id.iv_toolbar_right, R.id.tv_toolbar_right})
	public void onClickToolbar(View v) {
		int id = v.getId();
		// Both left views go to the left handler. Every other bound id (the right frame, icon or
		// text) goes to the right handler.
		if (id == R.id.fl_toolbar_left || id == R.id.iv_toolbar_left) {
			onToolbarLeftClick(v);

		} else {
			onToolbarRightClick(v);

		}
	}

	public void onToolbarLeftClick(View v) {
		// The current fragment must be a BaseImmersiveFragment or null, because the cast throws
		// for any other fragment type. With no fragment, the click does nothing.
		BaseImmersiveFragment fragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
		if (fragment != null) {
			fragment.onToolbarLeftClick(v);
		}
	}

	public void onToolbarRightClick(View v) {
		BaseImmersiveFragment fragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
		if (fragment != null) {
			fragment.onToolbarRightClick(v);
		}
	}

	public void logout(boolean exit) {
		// Both MAC addresses must be read before clearDeviceData, which is why the disconnect and
		// unbind come first. The splash screen is started from the application context, so
		// NEW_TASK is required, and CLEAR_TASK removes the existing activities in that task. exit
		// is passed on as force_quit, while login is always true.
		String mMac = DeviceManager.getInstance().getDeviceMac();
		BleManager.getInstance().disconnectByAddress(mMac);
		UserManager.getInstance().clearCredentials();
		String audioMac = DeviceManager.getInstance().getAudioMac();
		AudioBluetoothManager.getInstance().unbindDevice(audioMac);
		DeviceManager.getInstance().clearDeviceData();
		Intent intent = new Intent(Application.getInstance(), SplashActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("login", true);
		bundle.putBoolean("force_quit", exit);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Application.getInstance().startActivity(intent);
	}

	@Override
	public void onViewRefresh() {
		dismissLoading();
	}

	public void setFragmentId(@IdRes int fragmentId) {
		this.fragmentId = fragmentId;
	}

	public void setLeftIcon(@DrawableRes int resId) {
		// A resource id of 0 makes both the icon and its frame unclickable, so an empty left slot
		// ignores taps.
		if (resId == 0) {
			iv_toolbar_left.setClickable(false);
			fl_toolbar_left.setClickable(false);
		} else {
			iv_toolbar_left.setClickable(true);
			fl_toolbar_left.setClickable(true);
		}
		iv_toolbar_left.setImageResource(resId);
	}

	@Override
	public void initView() {
		// Resets the toolbar to no icons and an empty, unclickable right text, then applies the
		// status bar layout. Because the text setter runs last, the right slot ends with the text
		// view shown and the icon hidden.
		setLeftIcon(0);
		setRightIcon(0);
		setRightTextValue("", 0, false);
		setupImmersiveStatusBar();
		setStatusBarMode(true);
	}

	public void setRightIcon(@DrawableRes int resId) {
		// The right slot shows either the icon or the text, never both, because each right-side
		// setter hides the other view.
		tv_toolbar_right.setVisibility(View.GONE);
		iv_toolbar_right.setVisibility(View.VISIBLE);
		if (resId == 0) {
			iv_toolbar_right.setClickable(false);
			fl_toolbar_right.setClickable(false);
		} else {
			iv_toolbar_right.setClickable(true);
			fl_toolbar_right.setClickable(true);
		}
		iv_toolbar_right.setImageResource(resId);
	}

	public void setRightTextRes(@StringRes int resId, @ColorInt int color, boolean clickable) {
		tv_toolbar_right.setVisibility(View.VISIBLE);
		iv_toolbar_right.setVisibility(View.GONE);
		// With resId 0 the text is cleared and made unclickable, and color is ignored. Otherwise
		// clickable applies to both the text and its frame.
		if (resId == 0) {
			tv_toolbar_right.setText("");
			tv_toolbar_right.setClickable(false);
			fl_toolbar_right.setClickable(false);
		} else {
			tv_toolbar_right.setText(resId);
			tv_toolbar_right.setTextColor(color);
			tv_toolbar_right.setClickable(clickable);
			fl_toolbar_right.setClickable(clickable);
		}
	}

	public void setRightTextValue(@NonNull String text, @ColorInt int color, boolean clickable) {
		tv_toolbar_right.setVisibility(View.VISIBLE);
		iv_toolbar_right.setVisibility(View.GONE);
		// An empty string is handled like resId 0 in setRightTextRes: the text is cleared, clicks
		// are disabled and the color stays as it was.
		if (TextUtils.isEmpty(text)) {
			tv_toolbar_right.setText("");
			tv_toolbar_right.setClickable(false);
			fl_toolbar_right.setClickable(false);
		} else {
			tv_toolbar_right.setText(text);
			tv_toolbar_right.setTextColor(color);
			tv_toolbar_right.setClickable(clickable);
			fl_toolbar_right.setClickable(clickable);
		}
	}

	public void setTitleRes(@StringRes int resId) {
		// An id of 0 is skipped, so the current title is kept.
		if (resId != 0) {
			tv_toolbar_title.setText(resId);
		}
	}

	public void setTitle(String title) {
		tv_toolbar_title.setText(title);
	}

	public void setTitleColor(@ColorInt int color) {
		// A color of 0 is ignored, so fully transparent cannot be set through this method.
		if (color != 0) {
			tv_toolbar_title.setTextColor(color);
		}
	}

	public void initToolbar(View toolbar) {
		// Same status bar setup as setupImmersiveStatusBar, but the margin goes on a view the
		// caller passes in instead of the bound toolbar.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		//设置状态栏颜色
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		Utils.setViewMargins(toolbar, 0, Utils.getStatusBarHeight(this), 0, 0);
	}

	public void setTitleSize(int id) {
		// getDimension returns pixels already scaled for the screen, so COMPLEX_UNIT_PX stops the
		// size from being scaled a second time. id must be a dimension resource.
		tv_toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(id));
	}
}
