/*
 * Declares typed references to the views of the v2_activity_login layout, plus static factories
 * that produce the binding. Every field is final and is filled once by the protected constructor,
 * which a concrete subclass calls with views it has already looked up. The inflate overloads load
 * the layout resource through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * that already holds it. The shorter overloads forward to the longer ones with DataBindingUtil's
 * default component, and the overloads that take a component are marked @Deprecated.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btExit;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btLoginFacebook;

  @NonNull
  public final Button btLoginGoogle;

  @NonNull
  public final Button btLoginWechat;

  @NonNull
  public final ImageView btOpenclosepwd;

  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final Guideline glOtherlogin;

  @NonNull
  public final ImageView ivMailIcon;

  @NonNull
  public final ImageView ivPwdIcon;

  @NonNull
  public final LinearLayout llLoginJoinnow;

  @NonNull
  public final LinearLayout llLoginThree;

  @NonNull
  public final ProgressBar pbLogining;

  @NonNull
  public final TextView tvForgetpwd;

  @NonNull
  public final TextView tvLoginJoinnow;

  @NonNull
  public final TextView tvLoginJoinnow0;

  @NonNull
  public final TextView tvLoginLogin;

  @NonNull
  public final TextView tvLostPws;

  @NonNull
  public final TextView tvOrloginwith;

  @NonNull
  public final TextView tvRegwelcomePolicy;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewLoginDownline;

  @NonNull
  public final View viewOrloginwithLeft;

  @NonNull
  public final View viewOrloginwithRight;

  @NonNull
  public final View viewPwdDownline;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; it is forwarded to
   * ViewDataBinding before any view reference is stored.
   */
  protected V2ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btExit, Button btLogin, Button btLoginFacebook, Button btLoginGoogle,
      Button btLoginWechat, ImageView btOpenclosepwd, EditText etLoginEmail, EditText etLoginPwd,
      Guideline glOtherlogin, ImageView ivMailIcon, ImageView ivPwdIcon,
      LinearLayout llLoginJoinnow, LinearLayout llLoginThree, ProgressBar pbLogining,
      TextView tvForgetpwd, TextView tvLoginJoinnow, TextView tvLoginJoinnow0, TextView tvLoginLogin,
      TextView tvLostPws, TextView tvOrloginwith, TextView tvRegwelcomePolicy, TextView tvSkip,
      View viewLoginDownline, View viewOrloginwithLeft, View viewOrloginwithRight,
      View viewPwdDownline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btExit = btExit;
    this.btLogin = btLogin;
    this.btLoginFacebook = btLoginFacebook;
    this.btLoginGoogle = btLoginGoogle;
    this.btLoginWechat = btLoginWechat;
    this.btOpenclosepwd = btOpenclosepwd;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPwd = etLoginPwd;
    this.glOtherlogin = glOtherlogin;
    this.ivMailIcon = ivMailIcon;
    this.ivPwdIcon = ivPwdIcon;
    this.llLoginJoinnow = llLoginJoinnow;
    this.llLoginThree = llLoginThree;
    this.pbLogining = pbLogining;
    this.tvForgetpwd = tvForgetpwd;
    this.tvLoginJoinnow = tvLoginJoinnow;
    this.tvLoginJoinnow0 = tvLoginJoinnow0;
    this.tvLoginLogin = tvLoginLogin;
    this.tvLostPws = tvLostPws;
    this.tvOrloginwith = tvOrloginwith;
    this.tvRegwelcomePolicy = tvRegwelcomePolicy;
    this.tvSkip = tvSkip;
    this.viewLoginDownline = viewLoginDownline;
    this.viewOrloginwithLeft = viewOrloginwithLeft;
    this.viewOrloginwithRight = viewOrloginwithRight;
    this.viewPwdDownline = viewPwdDownline;
  }

  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which stays null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates v2_activity_login under the given parent; with attachToRoot false, the parent only
    // supplies layout parameters and the result is not added to it.
    return ViewDataBinding.<V2ActivityLoginBinding>inflateInternal(inflater, R.layout.v2_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityLoginBinding>inflateInternal(inflater, R.layout.v2_activity_login, null, false, component);
  }

  @NonNull
  public static V2ActivityLoginBinding bind(@NonNull View view) {
    // Wraps a view already inflated from v2_activity_login instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from v2_activity_login, and the layout id is passed so that
    // the binding made for that layout is returned.
    return (V2ActivityLoginBinding)bind(component, view, R.layout.v2_activity_login);
  }
}
