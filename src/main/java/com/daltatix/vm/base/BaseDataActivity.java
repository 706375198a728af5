/*
 * Base activity that wraps each screen's data-bound layout inside a shared frame layout and
 * obtains a typed view model once content is set. setContentView inflates both bindings, nests the
 * screen root into the frame's container, installs the frame as the window content, then resolves
 * the view model, so viewModel stays null until setContentView runs. Title-bar views are looked up
 * inside the screen's own layout, and the bar-styling methods do nothing when that layout has no
 * back button. Back presses go first through registered callbacks, and lifecycle hooks keep
 * ActivityController's activity list and current activity up to date.
 */
package com.daltatix.vm.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.dortafen.sport.databinding.V2ActivityBaseBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.ActivityController;
import com.ralravik.view.FitLoader;
import com.daltatix.utils.ClassUtil;
import com.daltatix.utils.MultiLanguageUtil;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.OnBackPressedCallback;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataActivity<VM extends AndroidViewModel, SV extends ViewDataBinding>
    extends AppCompatActivity {

  private static final String TAG = "BaseActivity";

  /**
   * Back handlers consulted in registration order by onBackPressed; the list is created on the
   * first add, so null means none were ever registered.
   */
  private List<OnBackPressedCallback> mOnBackPressedCallbacks = null;
    View navbar_line;
    RelativeLayout.LayoutParams params;
    public View base_titleView_top;
   ImageView back;

  RelativeLayout mContainer;

  TextView base_title_tv;

  ImageButton imgBtn;

  /**
   * Binding of the subclass's own layout, assigned in setContentView and used by the bar-styling
   * methods for their lookups.
   */
  protected SV bindingView;

  /**
   * 显示右侧按钮(Button），默认不显示。
   */
  protected Button rightBtn;

  protected VM viewModel;

  /**
   * 状态布局
   */
  StatefulLayout mLlStateful;

  private ProgressDialog progressDialog;

  private AnimationDrawable mAnimationDrawable;

  /**
   * The cast is unchecked, so a mismatched target type throws ClassCastException where the result
   * is assigned, not inside this method.
   */
  protected <T extends View> T getView(int id) {
    return (T) findViewById(id);
  }

  private V2ActivityBaseBinding mBaseBinding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this).init();
    // The activity is added and marked current here; onResume marks it current again and onDestroy
    // removes it.
    ActivityController.addActivity(this);
    ActivityController.setCurrentActivity(this);
  }
  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    // attachBaseContext runs before onCreate, so the language configuration is applied to the
    // incoming context early in the activity's life.
    MultiLanguageUtil.getInstance().setConfiguration(newBase);
  }
  public void dismissLoading() {
    FitLoader.stopLoading(this);
  }

  public void showLoading() {
    showLoading("");
  }

  public void showLoading(String msg) {
    FitLoader.showLoading(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // The frame layout is inflated without a parent so its root can be handed straight to the
    // window below.
    mBaseBinding = DataBindingUtil
        .inflate(LayoutInflater.from(this), R.layout.v2_activity_base, null, false);

    // The screen layout is also inflated unattached and gets match-parent params before being
    // added to the frame's container.
    bindingView = DataBindingUtil
        .inflate(getLayoutInflater(), layoutResID, null, false);

    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    bindingView.getRoot().setLayoutParams(params);

    mContainer = mBaseBinding.getRoot().findViewById(R.id.container);
    mContainer.addView(bindingView.getRoot());
    // The frame root, not the screen root, becomes the window content, so findViewById on the
    // activity searches both the frame and the nested screen layout.
    getWindow().setContentView(mBaseBinding.getRoot());
    // The view model is resolved only here, so subclasses that never call setContentView(int) keep
    // a null viewModel.
    initViewModel();
    back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
    base_title_tv = (TextView) bindingView.getRoot().findViewById(R.id.base_title_tv);
    navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
    base_titleView_top = (View) bindingView.getRoot().findViewById(R.id.base_titleView_top);
    // If the screen layout has a back button it must also have the title text and divider views,
    // or the styling below throws NullPointerException.
    if (back != null) {
      back.setImageResource(R.mipmap.back_gray);
      base_title_tv.setTextColor(getResources().getColor(R.color.black));
      navbar_line.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the divider and whitens the bar; base_titleView_top comes from the last setContentView
   * or setBarStyle lookup, and nothing changes when there is no back button.
   */
  public void refreshWhiteBg() {
    back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
    navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
    if (back != null) {
      back.setImageResource(R.mipmap.back_gray);
      navbar_line.setVisibility(View.VISIBLE);
      base_titleView_top.setBackgroundColor(getResources().getColor(R.color.white));
    }
  }

  /**
   * resource is a drawable id, while titleColor and barColor are packed color values, not resource
   * ids; the divider is always shown.
   */
  public void setBarStyle(int resource, int titleColor, int barColor) {
    base_titleView_top = (View) bindingView.getRoot().findViewById(R.id.base_titleView_top);
    back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
    base_title_tv = (TextView) bindingView.getRoot().findViewById(R.id.base_title_tv);
    navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
    if (back != null) {
      base_title_tv.setTextColor(titleColor);
      back.setImageResource(resource);
      navbar_line.setVisibility(View.VISIBLE);
      base_titleView_top.setBackgroundColor(barColor);
    }
  }

  /**
   * Same as the three-argument form, except isShowLight picks VISIBLE or GONE for the divider.
   */
  public void setBarStyle(int resource, int titleColor, int barColor, boolean isShowLight) {
    base_titleView_top = (View) bindingView.getRoot().findViewById(R.id.base_titleView_top);
    back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
    base_title_tv = (TextView) bindingView.getRoot().findViewById(R.id.base_title_tv);
    navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
    if (back != null) {
      base_title_tv.setTextColor(titleColor);
      back.setImageResource(resource);
      navbar_line.setVisibility(isShowLight ? View.VISIBLE : View.GONE);
      base_titleView_top.setBackgroundColor(barColor);
    }
  }

  private void initViewModel() {
    viewModel = onObtainVM();
  }

  /**
   * 获取VM
   *
   * @return VM
   */
  protected VM onObtainVM() {
    // ClassUtil picks the view model class for this activity; ViewModelProvider then returns the
    // activity-scoped instance, reused across configuration changes, and a null class leaves
    // viewModel null.
    Class vmClass = ClassUtil.getViewModel(this);
    if (vmClass != null) {
      return (VM) new ViewModelProvider(this).get(vmClass);
    }
    return null;
  }

  /**
   * 设置标题 的文字
   *
   * @param title 标题
   */
  @Override
  public void setTitle(CharSequence title) {
    // Falls back to an activity-wide lookup, which also reaches the frame layout, when
    // setContentView found no title view in the screen layout.
    if (base_title_tv == null) {
      base_title_tv = (TextView) findViewById(R.id.base_title_tv);
    }
    base_title_tv.setText(title);
  }

  /**
   * 设置标题
   *
   * @param resId 资源ID
   */
  @Override
  public void setTitle(int resId) {
    setTitle(getString(resId));
  }

  /**
   * 同一的点击处理分发
   *
   * @param v
   */
  public final void onBaseClick(View v) {
    // Public with a single View parameter, the signature android:onClick needs; the handled flag
    // from processBaseClick is discarded, so unmatched ids do nothing.
    processBaseClick(v);
  }

  /**
   * 处理基类界面的点击事件
   *
   * @param viev
   * @return 是否已处理
   */
  private boolean processBaseClick(View viev) {
    // The back icon goes through onBackPressed so registered back callbacks still get the chance
    // to consume it.
    if (viev.getId() == R.id.base_left_imgBtn) {
      onBackPressed();
    } else if (viev.getId() == R.id.base_right_btn) {
      onRightBtnClick();
    } else if (viev.getId() == R.id.base_right_imgBtn) {
      onRightImageBtnClick();
    } else if (viev.getId() == R.id.base_title_tv) {
      onTitleClick();
    } else {
      return false;
    }
    return true;
  }

  /**
   * Empty hooks for subclasses to override; processBaseClick calls them for the matching view ids.
   */
  protected void onTitleClick() {
  }

  protected void onRightBtnClick() {
  }

  protected void onRightImageBtnClick() {
  }

  /**
   * 设置右侧按钮
   */
  public void setRigthBtnText(String text) {
    // Looked up once across the whole activity, so the button may sit in the frame or in the
    // screen layout.
    if (rightBtn == null) {
      rightBtn = (Button) findViewById(R.id.base_right_btn);
    }
    rightBtn.setText(text);
    showRightBtn();
  }

  public void showRightBtn() {
    if (rightBtn == null) {
      rightBtn = (Button) findViewById(R.id.base_right_btn);
    }
    rightBtn.setVisibility(View.VISIBLE);
    // The text and image right buttons are kept exclusive: showing the text one hides the image
    // one if setImgBtn has already found it.
    if (imgBtn != null) {
      imgBtn.setVisibility(View.GONE);
    }
  }

  public void setImgBtn() {
    // Unlike the text button, this one is looked up on every call and its icon is fixed to the
    // share drawable.
    imgBtn = (ImageButton) findViewById(R.id.base_right_imgBtn);
    imgBtn.setVisibility(View.VISIBLE);
    imgBtn.setImageDrawable(getResources().getDrawable(R.drawable.home_ico_share));
  }

  /**
   * 显示内容界面
   */
  protected void showContentView() {
    // All three state methods do nothing while mLlStateful is null.
    if (mLlStateful == null) {
      return;
    }
    mLlStateful.showContent();
  }

  /**
   * 异常页面点击时刷新
   */
  protected void onRefresh() {
  }

  /**
   * 空布局
   */
  protected void showEmptytView() {
    if (mLlStateful == null) {
      return;
    }
    mLlStateful.showEmpty();
  }

  /**
   * 异常页面
   */
  protected void showError() {
    if (mLlStateful == null) {
      return;
    }
    // Clicking the error view calls onRefresh, which subclasses override to reload their data.
    mLlStateful.showError(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRefresh();
      }
    });
  }

  public void clearDialog() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    ActivityController.setCurrentActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the add in onCreate; clearDialog is an empty hook, and dismissLoading stops any
    // loader started by showLoading.
    ActivityController.removeActivity(this);
    ImmersionBar.with(this).destroy();
    clearDialog();
    dismissLoading();
  }


  @Override
  public void onBackPressed() {
    // The first callback returning true consumes the press, skipping later callbacks and the
    // default handling; with no callbacks, or none returning true, normal back handling runs.
    if (mOnBackPressedCallbacks != null) {
      for (OnBackPressedCallback onBackPressedCallback : mOnBackPressedCallbacks) {
        if (onBackPressedCallback.handleOnBackPressed()) {
          return;
        }
      }
    }
    super.onBackPressed();
  }

  public void addOnBackPressedCallback( OnBackPressedCallback callback) {
    if (mOnBackPressedCallbacks == null) {
      mOnBackPressedCallbacks = new ArrayList<>();
    }
    // contains compares with equals, so an equal callback is rejected with a warning instead of
    // being asked twice on one press.
    if (!mOnBackPressedCallbacks.contains(callback)) {
      mOnBackPressedCallbacks.add(callback);
    } else {
      Log.w(TAG, "不要重复添加同一个callback对象");
    }
  }

  public void removeOnBackPressedCallback( OnBackPressedCallback callback) {
    if (mOnBackPressedCallbacks == null) {
      return;
    }
    // Removing a callback that was never added does nothing, and the list is kept even when it
    // becomes empty.
    mOnBackPressedCallbacks.remove(callback);
  }
}
