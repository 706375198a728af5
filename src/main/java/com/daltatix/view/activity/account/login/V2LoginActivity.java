/*
 * Login screen where email and password are checked on the device and then sent through the view
 * model's appLogin. Results come back through two LiveData observers. A status change counts as
 * failure. A user result is routed by its server code to a toast, to the profile setup screen or
 * to the main screen, and the main screen path also copies the profile into SharedPreferenceUtils.
 * Guest mode, reached from the skip button or the TOURISTS_MODE extra, builds a placeholder user
 * and opens profile setup. The input fields stay locked while a request is pending and are
 * unlocked when either observer fires.
 */
package com.daltatix.view.activity.account.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.dortafen.sport.databinding.V2ActivityLoginBinding;

import com.ralravik.activity.login.FindPSDActivity;
import com.ralravik.activity.login.PrivacyActivity;
import com.ralravik.baseActivity.ActivityController;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.entity.USerInfo;
import com.daltatix.utils.Utils;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.register.RegUserInfoActivity;
import com.daltatix.view.activity.account.register.RegisterActivity;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.V2LoginVM;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class V2LoginActivity extends BaseActivity<V2LoginVM, V2ActivityLoginBinding> implements View.OnClickListener {

    /**
     * Action that regReceiver registers MyLoginReceiver for. A broadcast must carry exactly this
     * action string to fill in the email and password fields.
     */
    public static String RECEIVER_ACTION_FINDPSD = "com.ralravik.activity.login.FindPSDActivity3";
    public static final int WEIXIN_CODE = 1;//微信登录
    public static final int QQ_CODE = 2;//QQ登录
    public static final int FACEBOOK_CODE = 3;//Facebook登录
    public static final int GOOGLE_CODE = 5;//谷歌登录
    /**
     * -1 means email and password login. Any value above 0 makes enterSetUserInfo copy the
     * third-party avatar and nickname into the result.
     */
    private int login_type = -1;
    /**
     * Boolean extra read in onResume; YDWelcomeActivity sets it to true to open this screen
     * straight into guest mode.
     */
    public static final String TOURISTS_MODE = "TOURISTS_MODE";
    /**
     * Key under which skipLogin reads a stored object through SharedPreferenceUtils.readObject.
     */
    public static final String MODE_TOURISTS_BEAN = "MODE_TOURISTS_BEAN";
    /**
     * User id given to the guest placeholder user; it is the only field that marks the user as a
     * guest.
     */
    public static final int MODE_TOURISTS_ID = -2;//游客模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_login);
        // initView must run before showThreeLoginButton, because initView assigns bt_login_wechat
        // and bt_login_facebook, which showThreeLoginButton then uses.
        initView();
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        regReceiver();
        showThreeLoginButton();

        // Every status change is treated as a failed request: it shows the network error toast,
        // unlocks the fields and hides the loading dialog.
        viewModel.mStatusViewStatusMutableLiveData.observe(V2LoginActivity.this, new Observer<V2LoginVM.StatusViewStatus>() {
            @Override
            public void onChanged(V2LoginVM.StatusViewStatus statusViewStatus) {
                showLoginError();
                dismissLoading();
            }
        });
        // A null user value is ignored, which leaves the loading dialog showing; only a non-null
        // value reaches showLoginOk.
        viewModel.mUSerInfoMutableLiveData.observe(V2LoginActivity.this, new Observer<USerInfo>() {
            @Override
            public void onChanged(USerInfo uSerInfo) {
                if (uSerInfo != null) {
                    showLoginOk(uSerInfo);
                    dismissLoading();
                }
            }
        });

        SpannableString spannableString = new SpannableString(getString(R.string.pro_regwelcome_policy));
        // Underline and white colour both cover the whole string, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bindingView.tvRegwelcomePolicy.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Defaults to false when the extra is missing. The check runs on every resume, not only
        // the first, so while the extra is true each resume enters guest mode.
        boolean mode = intent.getBooleanExtra(TOURISTS_MODE, false);
        if (mode) {
            skipLogin();
        }
    }

    //显示登录错误
    public void showLoginError() {
        // Unlocking the fields first lets the user correct the input and try again after the
        // toast.
        setCanEdit(mEtUsername, mEtPassword);
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same instance that regReceiver stored before the base class tears down.
        unregisterReceiver(myLoginReceiver);
        super.onDestroy();
    }

    /**
     * Kept as a field so onDestroy can unregister the exact object that regReceiver registered.
     */
    private MyLoginReceiver myLoginReceiver;
    EditText mEtUsername;
    EditText mEtPassword;
    TextView mJoinNowTv;

    private void initView() {
        mEtUsername = bindingView.etLoginEmail;
        mEtPassword = bindingView.etLoginPwd;
        mJoinNowTv = bindingView.tvLoginJoinnow;
        // These two buttons are held in fields because showThreeLoginButton reads them after
        // initView returns.
        bt_login_wechat = bindingView.btLoginWechat;
        bt_login_facebook = bindingView.btLoginFacebook;

        // Sends every listed view's clicks to this activity's onClick, which tells them apart by
        // identity.
        setOnclick();

        SpannableString spannableString = new SpannableString(getString(R.string.pro_login_joinnow_2));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mJoinNowTv.setText(spannableString);
    }

    Button bt_login_wechat;
    Button bt_login_facebook;

    private void showThreeLoginButton() {
        // A resource boolean controls the third-party row. When it is false, the divider, the "or
        // login with" label and the policy text are hidden as well.
        if (this.getResources().getBoolean(R.bool.show_three_login)) {
            bindingView.llLoginThree.setVisibility(View.VISIBLE);
        } else {
            bindingView.llLoginThree.setVisibility(View.GONE);
            bindingView.viewOrloginwithLeft.setVisibility(View.GONE);
            bindingView.tvOrloginwith.setVisibility(View.GONE);
            bindingView.tvRegwelcomePolicy.setVisibility(View.GONE);
        }
        // When isChina returns true only the WeChat button is shown; otherwise WeChat, Facebook
        // and Google are all shown. These button settings apply even when the row around them is
        // GONE.
        if (V2SystemUtils.isChina()) {
            bt_login_wechat.setVisibility(View.VISIBLE);
            bt_login_facebook.setVisibility(View.GONE);
            bindingView.btLoginGoogle.setVisibility(View.GONE);
        } else {
            bt_login_wechat.setVisibility(View.VISIBLE);
            bt_login_facebook.setVisibility(View.VISIBLE);
            bindingView.btLoginGoogle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 广播接收器
     */
    public class MyLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intent_email = intent.getStringExtra("intent_email");
            String intent_code = intent.getStringExtra("intent_code");
            L.e("== 找回密码过来的广播 ==" + intent_email);
            L.e("== 找回密码过来的广播 ==");
            // Each field is overwritten only when its extra is non-null and non-empty. For
            // example, a broadcast carrying only intent_email leaves the password field as it was.
            if (intent_email != null && !"".equals(intent_email)) {
                mEtUsername.setText(intent_email);
            }
            if (intent_code != null && !"".equals(intent_code)) {
                mEtPassword.setText(intent_code);
            }
        }
    }

    /**
     * 注册广播
     */
    private void regReceiver() {
        myLoginReceiver = new MyLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION_FINDPSD);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(myLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    //设置点击事件
    private void setOnclick() {
        bindingView.btExit.setOnClickListener(this);
        bindingView.btOpenclosepwd.setOnClickListener(this);
        bindingView.btLogin.setOnClickListener(this);
        bindingView.btLoginWechat.setOnClickListener(this);
        bindingView.btLoginFacebook.setOnClickListener(this);
        bindingView.tvForgetpwd.setOnClickListener(this);
        bindingView.tvLoginJoinnow.setOnClickListener(this);
        bindingView.btLoginGoogle.setOnClickListener(this);
        bindingView.tvRegwelcomePolicy.setOnClickListener(this);
        bindingView.tvSkip.setOnClickListener(this);
    }

    private void skipLogin() {
        USerInfo registUserBean = (USerInfo) SharedPreferenceUtils.readObject(this, MODE_TOURISTS_BEAN);
        // Builds the guest profile from fixed values: a 1990 birth year, height 170, weight 60 and
        // a step goal of 10000, with empty strings for the other ids.
        USerInfo.Info userBean = new USerInfo.Info();
        userBean.setHeadIcon("");//头像
        userBean.setNickName("Vfit");//昵称
        userBean.setBirthYear(1990);//出生年份
        userBean.setHeight(170);
        userBean.setWeight(60);//体重
        userBean.setGoalStep(10000);//约束目标步数
        userBean.setPassword("");//密码
        userBean.setPhone("phone");//手机号
        userBean.setQqId("");//三方id qq
        userBean.setRegistTime("");//注册时间
        userBean.setThirdId("");//第三方对应类型的id
        userBean.setToken("");//验证码
        userBean.setUserName("");//用户名字
        userBean.setWeiboId("");//微博id
        userBean.setWeixinId("");//微信id
        userBean.setUserId(MODE_TOURISTS_ID);
        USerInfo userInfoResp = new USerInfo();
        userInfoResp.setResult(userBean);

        // All open activities are closed before profile setup is started with the placeholder
        // wrapped in a USerInfo.
        ActivityController.finishAll();
        Intent intent = new Intent(this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, userInfoResp);
        startActivity(intent);
    }

    /**
     * 点击事件
     *
     * @param v ：view控件
     */
    @Override
    public void onClick(View v) {
        // Views are matched by reference in a single chain, so at most one branch runs per click.
        if (v == bindingView.tvSkip) {
            skipLogin();
        } else if (v == bindingView.tvRegwelcomePolicy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (v == bindingView.tvLoginJoinnow) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v == bindingView.tvForgetpwd) {
            startActivity(new Intent(V2LoginActivity.this, FindPSDActivity.class));
        } else if (v == bindingView.btLoginGoogle) {
            // The third-party buttons lock the fields and record which login type was chosen.
            setNoEdit(mEtUsername, mEtPassword);
            login_type = GOOGLE_CODE;
        } else if (v == bindingView.btLoginFacebook) {
            setNoEdit(mEtUsername, mEtPassword);
            login_type = FACEBOOK_CODE;
        } else if (v == bindingView.btLoginWechat) {
            setNoEdit(mEtUsername, mEtPassword);
            login_type = WEIXIN_CODE;
        } else if (v == bindingView.btLogin) {
            // Resets login_type so that enterSetUserInfo does not copy the third-party avatar and
            // name. Both inputs are trimmed, so surrounding spaces never reach validation.
            login_type = -1;
            sendDataToHttp(mEtUsername.getText().toString().trim(), mEtPassword.getText().toString().trim());
        } else if (v == bindingView.btExit) {
            finish();
        } else if (v == bindingView.btOpenclosepwd) {
            // The icon's selected state means the password is shown. Each tap flips that state and
            // swaps the input type to match.
            ImageView view= (ImageView) v;
            if (view.isSelected()) {
                view.setSelected(false);
                mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                view.setSelected(true);
                mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }
    }

    /**
     * Copied into the result by enterSetUserInfo only when login_type is above 0.
     */
    private String mThreeUserIconUrl;//三方的头像
    private String mThreeUserName;//三方的昵称
    /**
     * Set by sendDataToHttp only after validation passes, then written into the result by
     * enterSetUserInfo.
     */
    private String username;
    private String password;

    //登录成功后显示用户数据
    public void showLoginOk(USerInfo userInfo) {
        setCanEdit(mEtUsername, mEtPassword);
        // Codes 106, 107 and -1 each show their own toast, and 0 moves to the next screen. Any
        // other code only unlocks the fields, with no message.
        if (userInfo.getCode() == 106) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();
        } else if (userInfo.getCode() == 107) {
// 密码错误
            Toast.makeText(V2LoginActivity.this, R.string.CE_passWordError, Toast.LENGTH_SHORT).show();
        } else if (userInfo.getCode() == -1) {
            Toast.makeText(V2LoginActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        } else if (userInfo.getCode() == 0) {
            // With modifyFlag 0 the user goes to profile setup; with any other value the user goes
            // to the main screen and the profile is saved.
            if (userInfo.getResult().getModifyFlag() == 0) {//是否设置了资料 0未设置资料 1已经设置资料
                L.e("用户未设置资料-->进入设置个人信息界面");
                enterSetUserInfo(userInfo);
            } else {
                L.e("用户已经设置了资料-->进入主页");
                enterMain(userInfo.getResult());
            }
        }

    }


    //http请求
    private void loginByThree(String openId, int type) {
        // Locks the fields, then hands the open id and type to the view model; the result arrives
        // through the same observers.
        setNoEdit(mEtUsername, mEtPassword);
        viewModel.loginByThree(openId, type);
    }

    //保存数据到本地
    private void saveUserInfo(USerInfo.Info userBean) {
        L.e("服务器下载的数据:");
        L.e("" + userBean);
        L.e("--写入用户登录初始化数据--");
        // A goal value of 0 from the server is replaced by a fixed default, and any other value is
        // stored as given.
        SharedPreferenceUtils.getInstance().setUserId(userBean.getUserId());
        //开始进入APP 下发的数据为空 需要自己进行初始化
        if (userBean.getGoalSleep() == 0) {
            // Example: a goalSleep of 0 stores 27000, while a server value of 30000 is stored
            // unchanged.
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalSleep(userBean.getGoalSleep());
        }
        if (userBean.getGoalStep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalStep(userBean.getGoalStep());
        }
        if (userBean.getGoalDuration() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDuration(10800);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDuration(userBean.getGoalDuration());
        }

        if (userBean.getGoalCalorie() == 0) {
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        } else {
            SharedPreferenceUtils.getInstance().setGoalCalorie(userBean.getGoalCalorie());
        }

        SharedPreferenceUtils.getInstance().setPhone(userBean.getPhone());
        SharedPreferenceUtils.getInstance().setSex(userBean.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(userBean.getBirthYear());
        SharedPreferenceUtils.getInstance().setPassword(userBean.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(userBean.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(userBean.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(userBean.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(userBean.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(userBean.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(userBean.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(userBean.getUserName());

        // Age is the current calendar year minus the birth year. A birth year equal to the current
        // year gives 0, which is below 1, so 20 is stored; a birth year in the future also falls
        // back to 20.
        int curAge = Calendar.getInstance().get(Calendar.YEAR) - userBean.getBirthYear();
        if (curAge < 1) {
            curAge = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge(curAge);
        SharedPreferenceUtils.getInstance().setRegistTime(userBean.getRegistTime());//保存用户注册时间
        SharedPreferenceUtils.getInstance().setWeixinId(userBean.getWeixinId());//微信ID
        SharedPreferenceUtils.getInstance().setToken(userBean.getToken());//验证码
        SharedPreferenceUtils.getInstance().setThirdId(userBean.getThirdId());//保存第三方ID
        SharedPreferenceUtils.getInstance().setThirdType(userBean.getThirdType());//第三方类型

        SharedPreferenceUtils.getInstance().setHeight(userBean.getHeight());//身高
        SharedPreferenceUtils.getInstance().setWeight(userBean.getWeight());//体重

        // Built from values read back from SharedPreferenceUtils, so it must come after the writes
        // above. Height and weight are cast to int, so any fractional part is dropped.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", SharedPreferenceUtils.getInstance().getUserId());//用户ID
        param.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        param.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        param.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        param.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());

        // The map is saved as a JSON object string holding the user's id, sex, age, height and
        // weight.
        UriSharedPreferenceUtils.setAppDeviceUserInfo(new JSONObject(param).toString());

        // The goal distance default is written after the JSON is saved, so it is not part of that
        // string.
        if (userBean.getGoalDistance() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDistance(5);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDistance(userBean.getGoalDistance());
        }
    }


    /**
     * 发送数据到服务器去验证登录
     *
     * @param username ：账号
     * @param password ：密码
     */
    private void sendDataToHttp(String username, String password) {
        //邮箱为空
        if (TextUtils.isEmpty(username)) {
            // The checks run in order: empty email, empty password, email format, then password
            // length. The first failing check shows its toast and stops the login.
            Toast.makeText(V2LoginActivity.this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        //密码为空
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_inputPassWord, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.checkEmail(username)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: the 7-character password "abc1234" is rejected and 8 characters pass. No upper
        // length limit is checked here.
        if (password.length() < 8) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            return;
        }

        // Stored before the request so that enterSetUserInfo can copy them into the server result
        // later.
        this.username = username;
        this.password = password;
        //显示加载框
        showLoading();
        // The fields stay locked until one of the observers calls setCanEdit.
        setNoEdit(mEtUsername, mEtPassword);
        viewModel.appLogin(username, password);
    }


    /**
     * Focus is requested on the username field and then on the password field, so the password
     * field ends up focused.
     */
    private void setCanEdit(EditText mEtUsername, EditText mEtPassword) {//可以编辑
        mEtUsername.setFocusableInTouchMode(true);
        mEtUsername.setFocusable(true);
        mEtUsername.requestFocus();

        mEtPassword.setFocusableInTouchMode(true);
        mEtPassword.setFocusable(true);
        mEtPassword.requestFocus();
    }

    /**
     * Turning off focus in both modes keeps the fields from taking input while a request is
     * pending.
     */
    private void setNoEdit(EditText mEtUsername, EditText mEtPassword) {//不可编辑
        mEtUsername.setFocusable(false);
        mEtUsername.setFocusableInTouchMode(false);
        mEtPassword.setFocusable(false);
        mEtPassword.setFocusableInTouchMode(false);
    }

    private void enterSetUserInfo(USerInfo userBean) {//进入设置个人资料界面
        // Replaces the result's phone and password with the values typed in sendDataToHttp before
        // the result is passed on.
        userBean.getResult().setPhone(username);
        userBean.getResult().setPassword(password);
        if (login_type > 0) {
            userBean.getResult().setHeadIcon(mThreeUserIconUrl);
            userBean.getResult().setNickName(mThreeUserName);
        }
        // All open activities are closed, then profile setup is started with the whole USerInfo as
        // an extra.
        ActivityController.finishAll();
        Intent intent = new Intent(this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, userBean);
        startActivity(intent);
    }

    private void enterMain(USerInfo.Info result) {//的进入主页面
        ActivityController.finishAll();
        startActivity(new Intent(this, V2MainActivity.class));

        // Writes the profile to local storage after the start request, in the same call on the
        // main thread.
        saveUserInfo(result);
    }

}
