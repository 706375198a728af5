/*
 * Drives the sign-in screen. Typed email and password are validated and sent to V2LoginVM, or a
 * ShareSDK third-party authorization runs and its platform user id goes to the view model instead.
 * Results come back through two LiveData observers registered in onCreate: a status emission shows
 * a network-error toast, while a USerInfo goes to showLoginOk, which turns the response code into
 * an error toast or into navigation. On success, every activity tracked by ActivityController is
 * finished and either the profile-setup screen or the main screen opens; the main-screen path also
 * saves the profile into SharedPreferenceUtils. The fields login_type, username, password,
 * mThreeUserName and mThreeUserIconUrl are written before a request and read afterwards in
 * enterSetUserInfo.
 */
package cn.dradanor.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.ralravik.Register.RegUserInfoActivity;
import cn.ralravik.Register.RegisterActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2LoginVM;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.dortafen.sport.databinding.V2ActivityLoginBinding;

import com.daltatix.vfit.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick handles every tap, matching the tapped view
 * by identity against the binding's fields.
 */
public class V2LoginActivity extends BaseActivity<V2LoginVM, V2ActivityLoginBinding> implements View.OnClickListener {

    /**
     * Key passed to SharedPreferenceUtils.readObject in skipLogin.
     */
    public static final String MODE_TOURISTS_BEAN = "MODE_TOURISTS_BEAN";
    /**
     * 游客模式
     */
    public static final String TOURISTS_MODE = "TOURISTS_MODE";
    /**
     * User id given to the placeholder profile that skipLogin builds.
     */
    public static final int MODE_TOURISTS_ID = -2;
    /**
     * Login-type codes stored in login_type and passed to onThirdLogin and loginByThree;
     * enterSetUserInfo treats any value above zero as a third-party login.
     */
    public static final int WEIXIN_CODE = 1;
    public static final int QQ_CODE = 2;
    public static final int FACEBOOK_CODE = 3;
    public static final int GOOGLE_CODE = 5;

    /**
     * 找回密码广播Action
     */
    public static String RECEIVER_ACTION_FINDPSD = "cn.ralravik.activity.login.FindPSDActivity3";

    EditText emailInput;
    EditText passwordInput;
    TextView joinNowText;
    Button wechatButton;
    Button facebookButton;

    /**
     * Stays -1 for email login and is reset to -1 on each tap of the login button, so a stale
     * third-party type can't make enterSetUserInfo apply a platform avatar and nickname.
     */
    private int login_type = -1;
    private MyLoginReceiver myLoginReceiver;
    /**
     * Set from validated input in sendDataToHttp and copied into the profile in enterSetUserInfo;
     * on a third-party login they still hold whatever an earlier email attempt stored, or null.
     */
    private String username;
    private String password;
    /**
     * Written in the ShareSDK onComplete callback and read later in enterSetUserInfo when
     * login_type is above zero.
     */
    private String mThreeUserName;
    private String mThreeUserIconUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_login);
        // initView must run before showThreeLoginButton, which uses the facebookButton and
        // wechatButton fields that initView assigns.
        initView();
        regReceiver();
        showThreeLoginButton();
        // Every status emission is treated as a failure: whatever value arrives, the inputs are
        // unlocked, a network-error toast is shown and the loading indicator is hidden.
        viewModel.mStatusViewStatusMutableLiveData.observe(this, new Observer<V2LoginVM.StatusViewStatus>() {
            @Override
            public void onChanged(@Nullable V2LoginVM.StatusViewStatus statusViewStatus) {
                showLoginError();
                dismissLoading();
            }
        });
        // A null USerInfo is ignored, and dismissLoading is not called for it.
        viewModel.mUSerInfoMutableLiveData.observe(this, new Observer<USerInfo>() {
            @Override
            public void onChanged(@Nullable USerInfo uSerInfo) {
                if (uSerInfo != null) {
                    showLoginOk(uSerInfo);
                    dismissLoading();
                }
            }
        });
        {
            //下划线文本
            SpannableString textSpan = new SpannableString(getString(R.string.pro_regwelcome_policy));
            //设置下划线文本
            textSpan.setSpan(new UnderlineSpan(), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置文本颜色
            textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //文本显示
            bindingView.tvRegwelcomePolicy.setText(textSpan);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so while the launching intent carries
        // TOURISTS_MODE true, each return to this screen runs skipLogin again.
        if (getIntent().getBooleanExtra(TOURISTS_MODE, false)) {
            skipLogin();
        }
    }

    /**
     * 显示登录不成功
     */
    public void showLoginError() {
        // Undoes setNoEdit, which locked the inputs when the request started.
        setCanEdit(emailInput, passwordInput);
        Toast.makeText(V2LoginActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration done by regReceiver in onCreate.
        unregisterReceiver(myLoginReceiver);
        super.onDestroy();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //设置 控件
        emailInput = bindingView.etLoginEmail;
        // These fields hold the binding's views under shorter names, which the rest of the class
        // and the receiver use.
        passwordInput = bindingView.etLoginPwd;
        joinNowText = bindingView.tvLoginJoinnow;
        wechatButton = bindingView.btLoginWechat;
        facebookButton = bindingView.btLoginFacebook;
        //设置 点击
        setOnclick();

        //下划线文本
        SpannableString textSpan = new SpannableString(getString(R.string.pro_login_joinnow_2));
        //设置下划线文本
        textSpan.setSpan(new UnderlineSpan(), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文本颜色
        textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, textSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //文本显示
        joinNowText.setText(textSpan);
    }

    /**
     * 第三方登录的显示隐藏
     */
    private void showThreeLoginButton() {
        // When the resource flag is false, the third-party row is hidden along with
        // viewOrloginwithLeft, tvOrloginwith and the policy link.
        boolean show_three_login = getResources().getBoolean(R.bool.show_three_login);
        if (show_three_login) {
            bindingView.llLoginThree.setVisibility(View.VISIBLE);
        } else {
            bindingView.llLoginThree.setVisibility(View.GONE);
            bindingView.viewOrloginwithLeft.setVisibility(View.GONE);
            bindingView.tvOrloginwith.setVisibility(View.GONE);
            bindingView.tvRegwelcomePolicy.setVisibility(View.GONE);
        }

        // Applied whatever the flag above says: in China only the WeChat button is visible, and
        // elsewhere WeChat, Facebook and Google are all shown.
        boolean isChina = V2SystemUtils.isChina();
        if (isChina) {
            facebookButton.setVisibility(View.GONE);
            wechatButton.setVisibility(View.VISIBLE);
            bindingView.btLoginGoogle.setVisibility(View.GONE);
        } else {
            wechatButton.setVisibility(View.VISIBLE);
            facebookButton.setVisibility(View.VISIBLE);
            bindingView.btLoginGoogle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 注册广播接收器
     */
    private void regReceiver() {
        myLoginReceiver = new MyLoginReceiver();
        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is listened for; the receiver is registered as not exported, so
        // other apps' broadcasts are not delivered to it.
        intentFilter.addAction(RECEIVER_ACTION_FINDPSD);
        //动态注册广播接收器
        ContextCompat.registerReceiver(this, myLoginReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 设置 点击
     */
    private void setOnclick() {
        //设置 退出
        bindingView.btExit.setOnClickListener(this);
        //显示/隐藏 密码
        bindingView.btOpenclosepwd.setOnClickListener(this);
        //登录
        bindingView.btLogin.setOnClickListener(this);
        //微信登录
        bindingView.btLoginWechat.setOnClickListener(this);
        //脸书登录
        bindingView.btLoginFacebook.setOnClickListener(this);
        //忘记密码
        bindingView.tvForgetpwd.setOnClickListener(this);
        //立即加入
        bindingView.tvLoginJoinnow.setOnClickListener(this);
        //谷歌登录
        bindingView.btLoginGoogle.setOnClickListener(this);
        //隐私政策
        bindingView.tvRegwelcomePolicy.setOnClickListener(this);
        //跳过登录
        bindingView.tvSkip.setOnClickListener(this);
    }

    /**
     * Builds a placeholder profile with fixed defaults (nickname "Vfit", birth year 1990, height
     * 170, weight 60, step goal 10000) and user id MODE_TOURISTS_ID. It then finishes the tracked
     * activities and opens RegUserInfoActivity with that profile. Nothing is written to
     * SharedPreferenceUtils here.
     */
    private void skipLogin() {
        USerInfo mUserInfo = (USerInfo) SharedPreferenceUtils.readObject(V2LoginActivity.this, MODE_TOURISTS_BEAN);
        USerInfo tempUserInfo = new USerInfo();
        USerInfo.Info mUseInfo = new USerInfo.Info();
        mUseInfo.setHeadIcon("");
        mUseInfo.setNickName("Vfit");
        mUseInfo.setBirthYear(1990);
        mUseInfo.setHeight(170);
        mUseInfo.setWeight(60);
        mUseInfo.setGoalStep(10000);
        mUseInfo.setPassword("");
        mUseInfo.setPhone("phone");
        mUseInfo.setQqId("");
        mUseInfo.setRegistTime("");
        mUseInfo.setThirdId("");
        mUseInfo.setToken("");
        mUseInfo.setUserName("");
        mUseInfo.setWeiboId("");
        mUseInfo.setWeixinId("");
        mUseInfo.setUserId(MODE_TOURISTS_ID);
        tempUserInfo.setResult(mUseInfo);
        mUserInfo = tempUserInfo;
        ActivityController.finishAll();
        Intent intent = new Intent(V2LoginActivity.this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, mUserInfo);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so each tap matches at most one branch and taps on
        // unlisted views do nothing.
        if (v == bindingView.tvSkip) {
            skipLogin();
        } else if (v == bindingView.tvRegwelcomePolicy) {
            //跳到隐私协议界面
            Intent intent = new Intent(V2LoginActivity.this, PrivacyActivity.class);
            startActivity(intent);
        } else if (v == bindingView.tvLoginJoinnow) {
            //跳到注册界面
            Intent intent = new Intent(V2LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
        } else if (v == bindingView.tvForgetpwd) {
            //跳到找回密码界面
            Intent intent = new Intent(V2LoginActivity.this, FindPSDActivity.class);
            startActivity(intent);
        } else if (v == bindingView.btLoginGoogle) {
            // The inputs stay locked during authorization; each early return and each callback in
            // onThirdLogin unlocks them again.
            setNoEdit(emailInput, passwordInput);
            login_type = GOOGLE_CODE;
            //执行谷歌第三方登录操作
            onThirdLogin(login_type);
        } else if (v == bindingView.btLoginFacebook) {
            setNoEdit(emailInput, passwordInput);
            login_type = FACEBOOK_CODE;
            //执行脸书第三方登录操作
            onThirdLogin(login_type);
        } else if (v == bindingView.btLoginWechat) {
            setNoEdit(emailInput, passwordInput);
            login_type = WEIXIN_CODE;
            //执行微信第三方登录操作
            onThirdLogin(login_type);
        } else if (v == bindingView.btLogin) {
            //重置
            login_type = -1;
            //登录
            String email = emailInput.getText().toString().trim();//用户名
            // Both values are trimmed, so input that is only whitespace counts as empty in
            // sendDataToHttp.
            String password = passwordInput.getText().toString().trim();//密码
            sendDataToHttp(email, password);
        } else if (v == bindingView.btExit) {
            //退出
            finish();
        } else if (v == bindingView.btOpenclosepwd) {
            // The image's selected state records whether the password is currently shown: selected
            // means visible, and each tap flips it and the input type together.
            ImageView btn = (ImageView) v;
            if (btn.isSelected()) {
                btn.setSelected(false);
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                btn.setSelected(true);
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }
    }

    /**
     * 显示登录成功
     *
     * @param data
     */
    public void showLoginOk(USerInfo data) {
        // Response codes map as follows: 106 shows the not-registered toast, 107 the
        // wrong-password toast, -1 the network-error toast, and 0 means success. Any other code
        // only unlocks the inputs. On success, a modifyFlag of 0 leads to the profile-setup screen
        // and any other value leads to the main screen.
        setCanEdit(emailInput, passwordInput);
        if (data.getCode() == 106) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();
        } else if (data.getCode() == 107) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_passWordError, Toast.LENGTH_SHORT).show();
        } else if (data.getCode() == -1) {
            Toast.makeText(V2LoginActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        } else if (data.getCode() == 0) {
            if (data.getResult().getModifyFlag() == 0) {
                L.e("用户未设置资料-->进入设置个人信息界面");
                enterSetUserInfo(data);
            } else {
                L.e("用户已经设置了资料-->进入主页");
                enterMain(data.getResult());
            }
        }
    }

    /**
     * 三方登陆（调自己的服务器）
     */
    private void loginByThree(String userId, int thirdid) {
        // The server's reply to this call arrives through the mUSerInfoMutableLiveData observer
        // and goes to showLoginOk, like an email login.
        setNoEdit(emailInput, passwordInput);
        viewModel.loginByThree(userId, thirdid);
    }

    /**
     * 联网请求登陆
     *
     * @param loginType
     */
    private void onThirdLogin(int loginType) {
        // The loading indicator starts here, and each early return below hides it again.
        showLoading();
        // The platform is chosen by type code; an unmatched code leaves it null, which the next
        // check handles by unlocking and returning.
        Platform tempWechat = null;
        //weixin
        if (loginType == WEIXIN_CODE) {
            tempWechat = ShareSDK.getPlatform(Wechat.NAME);
        }
        //Facebook
        else if (loginType == FACEBOOK_CODE) {
            tempWechat = ShareSDK.getPlatform(Facebook.NAME);
        }
        //Google
        else if (loginType == GOOGLE_CODE) {
            tempWechat = ShareSDK.getPlatform(GooglePlus.NAME);
        }
        //QQ
        else if (loginType == QQ_CODE) {
            tempWechat = ShareSDK.getPlatform(QQ.NAME);
        }
        final Platform wechat = tempWechat;

        if (wechat == null) {
            Log.e("qob", "onThirdLogin wechat == null");
            setCanEdit(emailInput, passwordInput);
            dismissLoading();
            return;
        }
        // When the platform reports an invalid client, a toast names the missing app for WeChat,
        // Facebook and QQ; Google gets no message and only unlocks and hides loading.
        if (!wechat.isClientValid()) {
            Log.e("qob", "onThirdLogin wechat.isClientValid()");
            setCanEdit(emailInput, passwordInput);
            dismissLoading();
            if (loginType == WEIXIN_CODE) {
                Toast.makeText(V2LoginActivity.this, "Wechat is not installed, please install first", Toast.LENGTH_LONG).show();
            } else if (loginType == FACEBOOK_CODE) {
                Toast.makeText(V2LoginActivity.this, "Facebook is not installed, please install first", Toast.LENGTH_LONG).show();
            } else if (loginType == QQ_CODE) {
                Toast.makeText(V2LoginActivity.this, "QQ is not installed, please install first", Toast.LENGTH_LONG).show();
            }
            return;
        }

        // Any stored authorization is removed first, so showUser authorizes again instead of
        // reusing the account from an earlier login.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        //使用SSO授权，通过客户单授权
        wechat.SSOSetting(false);
        //填写改回调函数，监听登陆状态
        final PlatformActionListener finalDeleteAppClick = new PlatformActionListener() {

            // Each callback posts its widget and loading-dialog work through runOnUiThread,
            // because that work must run on the UI thread.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                L.e("onError");
                V2LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCanEdit(emailInput, passwordInput);
                        dismissLoading();
                        ToastUtil.showToast(V2LoginActivity.this, R.string.Comment_netWorkError);
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.e("onCancel");
                V2LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCanEdit(emailInput, passwordInput);
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("login", "loginByThree setPlatformActionListener end");
                L.e("onComplete");
                L.e(hashMap.toString());
                L.e("------User ID ---------" + platform.getDb().getUserId());
                L.e("------User Name ---------" + platform.getDb().getUserName());
                L.e("------User Icon ---------" + platform.getDb().getUserIcon());
                // Stored before the UI post so that enterSetUserInfo can apply them if the server
                // says the profile is not yet set.
                mThreeUserName = platform.getDb().getUserName();
                mThreeUserIconUrl = platform.getDb().getUserIcon();
                V2LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the loginType parameter captured by the listener, not the
                        // login_type field, which a later tap could change.
                        loginByThree(platform.getDb().getUserId(), loginType);
                        setCanEdit(emailInput, passwordInput);
                    }
                });
            }
        };
        Log.d("login", "loginByThree setPlatformActionListener start");
        wechat.setPlatformActionListener(finalDeleteAppClick);
        // Starts authorization with the listener set just above; the result arrives only through
        // that listener's callbacks.
        wechat.showUser(null);
    }

    /**
     * @describe ：保存用户信息
     */
    private void saveUserInfo(USerInfo.Info data) {
        // Persists the server profile. A zero goal is replaced by a default: sleep 27000, steps
        // 10000, duration 10800, calorie 1200, distance 5; for example, getGoalStep() of 0 stores
        // 10000.
        L.e("服务器下载的数据:");
        L.e(data + "");

        L.e("--写入用户登录初始化数据--");
        /**
         * 保存用户的信息
         */
        SharedPreferenceUtils.getInstance().setUserId(data.getUserId());
        if (data.getGoalSleep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalSleep(data.getGoalSleep());
        }
        if (data.getGoalStep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalStep(data.getGoalStep());
        }
        if (data.getGoalDuration() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDuration(10800);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDuration(data.getGoalDuration());
        }
        if (data.getGoalCalorie() == 0) {
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        } else {
            SharedPreferenceUtils.getInstance().setGoalCalorie(data.getGoalCalorie());
        }
        SharedPreferenceUtils.getInstance().setPhone(data.getPhone());
        SharedPreferenceUtils.getInstance().setSex(data.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(data.getBirthYear());
        SharedPreferenceUtils.getInstance().setPassword(data.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(data.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(data.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(data.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(data.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(data.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(data.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(data.getUserName());
        // Age is the current year minus the birth year, and any result below 1 becomes 20; a birth
        // year equal to the current year gives 0, so 20 is stored.
        int user_age = Calendar.getInstance().get(Calendar.YEAR) - data.getBirthYear();
        if (user_age < 1) {
            user_age = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge(user_age);
        SharedPreferenceUtils.getInstance().setRegistTime(data.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(data.getWeixinId());
        SharedPreferenceUtils.getInstance().setToken(data.getToken());
        SharedPreferenceUtils.getInstance().setThirdId(data.getThirdId());
        SharedPreferenceUtils.getInstance().setThirdType(data.getThirdType());
        SharedPreferenceUtils.getInstance().setHeight(data.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(data.getWeight());
        // Values are read back from SharedPreferenceUtils after being written above, so the JSON
        // shows the just-saved profile, with height and weight cast to int.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        map.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        map.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        map.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        map.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        JSONObject jsonObject = new JSONObject(map);
        UriSharedPreferenceUtils.setAppDeviceUserInfo(jsonObject.toString());
        // The distance goal is saved only after the JSON step, so it is not part of that JSON.
        if (data.getGoalDistance() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDistance(5);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDistance(data.getGoalDistance());
        }
    }

    /**
     * 输入结束，并且验证正确
     *
     * @param email
     * @param password
     */
    private void sendDataToHttp(String email, String password) {
        //首先验证输入的内容
        String userName = email; //获取输入的用户名
        // The checks run in order (empty name, empty password, email format, password shorter than
        // 8), and the first one that fails shows its toast and returns. For example, name "x" with
        // an empty password gets the password toast before the email format is checked.
        String userPwd = password;//获取输入的密码

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(userPwd)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_inputPassWord, Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.checkEmail(userName)) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        } else if (userPwd.length() < 8) {
            Toast.makeText(V2LoginActivity.this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept in fields so that enterSetUserInfo can pass the credentials to the profile-setup
        // screen once the server replies.
        username = userName;
        this.password = userPwd;
        showLoading();
        setNoEdit(emailInput, passwordInput);
        viewModel.appLogin(username, password);
    }

    /**
     * Focus is requested on the email field and then on the password field, so the password field
     * ends up focused.
     */
    private void setCanEdit(EditText emailInput, EditText passwordInput) {
        //email
        {
            emailInput.setFocusableInTouchMode(true);
            emailInput.setFocusable(true);
            emailInput.requestFocus();
        }

        //password
        {
            passwordInput.setFocusableInTouchMode(true);
            passwordInput.setFocusable(true);
            passwordInput.requestFocus();
        }
    }

    /**
     * Clearing focusability stops typing while a request runs; the buttons are not disabled by
     * this.
     */
    private void setNoEdit(EditText emailInput, EditText passwordInput) {
        emailInput.setFocusable(false);
        emailInput.setFocusableInTouchMode(false);
        passwordInput.setFocusable(false);
        passwordInput.setFocusableInTouchMode(false);
    }

    /**
     * 进入设置个人信息界面
     *
     * @param data
     */
    private void enterSetUserInfo(USerInfo data) {
        //将邮箱和密码带入个人信息页
        data.getResult().setPhone(username);
        // The stored email and password replace the server's phone and password in the result
        // handed to the setup screen.
        data.getResult().setPassword(password);
        //第三方登录，昵称和头像
        if (login_type > 0) {
            // Only for third-party logins are the platform's avatar URL and nickname put in place
            // of the server's values.
            data.getResult().setHeadIcon(mThreeUserIconUrl);
            data.getResult().setNickName(mThreeUserName);
        }
        ActivityController.finishAll();
        Intent intent = new Intent(V2LoginActivity.this, RegUserInfoActivity.class);
        intent.putExtra(RegisterActivity.USERINFO, data);
        startActivity(intent);
    }

    /**
     * 进入 主页
     *
     * @param data
     */
    private void enterMain(USerInfo.Info data) {
        // startActivity only queues the launch, so saveUserInfo still finishes within this call on
        // the UI thread before V2MainActivity is created.
        ActivityController.finishAll();
        startActivity(new Intent(V2LoginActivity.this, V2MainActivity.class));
        saveUserInfo(data);
    }

    //声明内部类，实现广播功能
    public class MyLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Non-empty extras overwrite the inputs; the code extra goes into the password field,
            // and a null or empty extra leaves its field unchanged.
            String email = intent.getStringExtra("intent_email");//邮箱
            String code = intent.getStringExtra("intent_code");//验证码
            L.e("== 找回密码过来的广播 ==" + email);
            L.e("== 找回密码过来的广播 ==" + code);
            if (email != null && !"".equals(email)) {
                emailInput.setText(email);
            }
            if (code != null && !"".equals(code)) {
                passwordInput.setText(code);
            }
        }
    }
}
