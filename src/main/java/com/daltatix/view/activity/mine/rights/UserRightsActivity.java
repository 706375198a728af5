/*
 * Runs the account-rights screen. A button opens a confirm dialog, and confirming it shows a
 * loading panel and posts USER_RIGHTS to a main-looper handler. That handler sends the
 * LoginHttpService logOut request with the stored token and user id on the IO scheduler. A reply
 * with code 0 posts LOG_OUT back to the handler, while an error or a nonzero code closes the
 * loading panel and shows a network-error toast. LOG_OUT turns the loading panel into a result
 * panel whose OK button clears stored device data and returns to the welcome screen through
 * toLoginActivity, which also resets the login state.
 */
package com.daltatix.view.activity.mine.rights;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.ActivityController;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.view.FitLoader;
import com.daltatix.entity.USerInfo;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.daltatix.view.activity.account.login.YDWelcomeActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserRightsActivity extends BaseTitleBlueActivity {
    /**
     * Root layout passed to ImmersionBar as the title bar in initImmersionBar.
     */
    RelativeLayout mView;
    /**
     * Confirm dialog, created on the first showConfirmDialog call and reused afterwards; onError
     * dismisses it as well.
     */
    private Dialog mDialog;
    /**
     * Message code that starts the network request; LOG_OUT (2) is posted only after a reply with
     * code 0.
     */
    private final int USER_RIGHTS = 1;
    private final int LOG_OUT = 2;
    /**
     * Set to this activity in onCreate; the handler, the Rx callbacks and the OK button all use
     * it, so none of them may run before onCreate.
     */
    private Context mContext;
    /**
     * Loading panel returned by FitLoader.showLoadingRights when the dialog is confirmed; LOG_OUT
     * looks up its background, loading and rights sections inside it, so it must be assigned
     * before LOG_OUT is handled.
     */
    private View view;


    /**
     * Bound to the main looper, so both messages are handled on the UI thread even when LOG_OUT is
     * sent from an IO-thread callback; onDestroy sets this field to null.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case USER_RIGHTS:
                    // Credentials are read when the message is handled, not when the dialog was
                    // confirmed; concatenation turns the user id into a string.
                    String token = SharedPreferenceUtils.getInstance().getToken();
                    String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
                    // Both subscribeOn and observeOn use the IO scheduler, so every callback below
                    // runs off the main thread; UI work there goes through the handler or
                    // runOnUiThread.
                    YDHttpHelper.getInstance().getmRetrofit()
                            .create(LoginHttpService.class)
                            .logOut(token, userId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Observer<USerInfo>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    Log.d("UserRightsActivity", "onSubscribe");

                                }

                                @Override
                                public void onNext(@NonNull USerInfo uSerInfo) {
                                    Log.d("UserRightsActivity", "onNext");
                                    // A refused request (nonzero code, no result) is handled as a failure.
                                    if (uSerInfo.getCode() != 0) {
                                        onError(new IllegalStateException(uSerInfo.getErr()));
                                        return;
                                    }
                                    Log.d("UserRightsActivity", "提示" + uSerInfo.getErr() + "用户信息" + uSerInfo.getResult().toString());
                                    // The field is copied to a local and checked because onDestroy
                                    // sets it to null; a reply that arrives after the screen is
                                    // destroyed then posts nothing.
                                    Handler h = handler;
                                    if (h != null) {
                                        h.sendEmptyMessage(LOG_OUT);
                                    }

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    Log.d("UserRightsActivity", "onError");
                                    // On failure no LOG_OUT is posted: the loading panel is
                                    // closed on the main thread and a network-error toast shown.
                                    mDialog.dismiss();
                                    runOnUiThread(() -> {
                                        FitLoader.stopLoading(mContext);
                                        Toast.makeText(mContext, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                                    });
                                }

                                @Override
                                public void onComplete() {
                                    Log.d("UserRightsActivity", "onComplete");

                                }

                            });
                    break;
                // Runs on the main thread: it switches the loading panel to its rights section on
                // a white background and arms the OK button.
                case LOG_OUT:
                    ((RelativeLayout) view.findViewById(R.id.ll_bg)).setBackgroundColor(Color.WHITE);
                    ((LinearLayout) view.findViewById(R.id.ll_loading)).setVisibility(View.GONE);
                    ((LinearLayout) view.findViewById(R.id.ll_rights)).setVisibility(View.VISIBLE);
                    ((Button) view.findViewById(R.id.bt_user_rights_ok)).setOnClickListener(view -> {
                        // Device info is read before toLoginActivity stores null under the same
                        // key. The watch-face entry for the current pid is cleared only when
                        // device info was saved; for example, pid 42 clears the key
                        // NET_WATCH_FACE_INFO42.
                        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(mContext, "SOFT_WARE_DEVINFO");
                        if (devInfo != null) {
                            int userId1 = SharedPreferenceUtils.getInstance().getPid();
                            SharedPreferenceUtils.saveObject(mContext, "NET_WATCH_FACE_INFO" + userId1, null);
                        }
                        toLoginActivity(mContext);
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_rights);
        // Must be set before any dialog or handler code runs, since all of it uses mContext.
        mContext =this;

        setTitle(getString(R.string.user_rights));
        mView = findViewById(R.id.root_view);
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        // Runs after mView is found, because initImmersionBar passes mView to ImmersionBar.
        initImmersionBar();
        TextView tvHint = findViewById(R.id.tv_user_rights_hint);
        ((Button) findViewById(R.id.bt_user_rights)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String closeAccountHint = getString(R.string.user_rights_complete_hint);
                // With no title, the title view is hidden. The dialog can't be cancelled by the
                // back key or an outside touch, so only its two buttons close it.
                showConfirmDialog(null, closeAccountHint, getString(R.string.thinking), getString(R.string.user_rights), Color.parseColor("#FF5234"), false);
                mDialog.show();
            }
        });
    }


    /**
     * Fills and shows the shared dialog. An empty title or message hides that view, an empty
     * button label keeps the layout's default text, and the right button starts the request.
     */
    private void showConfirmDialog(String title, String message, String leftBtnValue, String rightBtnValue,
                                   @ColorInt int rightBtnTextColor, boolean isCanCancel) {
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.ConfirmDialog);
        }
        // A fresh view is inflated on each call and replaces the dialog's content, so listeners
        // from an earlier call are not kept.
        View mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        TextView tvTitle = mDialogView.findViewById(R.id.tv_dialog_confirm_title);
        TextView tvMessage = mDialogView.findViewById(R.id.tv_dialog_confirm_message);
        TextView tvLeft = mDialogView.findViewById(R.id.tv_dialog_confirm_cancel);
        TextView tvRight = mDialogView.findViewById(R.id.tv_dialog_confirm);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(leftBtnValue)) {
            tvLeft.setText(leftBtnValue);
        }

        if (!TextUtils.isEmpty(rightBtnValue)) {
            tvRight.setText(rightBtnValue);
        }

        tvRight.setTextColor(rightBtnTextColor);
        tvLeft.setOnClickListener(v -> mDialog.dismiss());
        // The message is queued on the main looper and handled only after this click returns, so
        // view is assigned before USER_RIGHTS runs and well before LOG_OUT reads it.
        tvRight.setOnClickListener(v -> {
            handler.sendEmptyMessage(USER_RIGHTS);
            this.view = FitLoader.showLoadingRights(UserRightsActivity.this);
            mDialog.dismiss();
        });
        mDialog.setCanceledOnTouchOutside(isCanCancel);
        mDialog.setCancelable(isCanCancel);
        mDialog.setContentView(mDialogView);
        mDialog.show();
        // Window attributes are changed after show; gravity CENTER places the dialog in the middle
        // of the screen.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the handler nulled, a logOut reply that arrives after destruction skips posting
        // LOG_OUT because of the null check in onNext.
        handler = null;
    }


    /**
     * 会退到登录界面
     */
    public static void toLoginActivity(Context mActivity) {
        SharedPreferenceUtils.saveObject(mActivity, "SOFT_WARE_DEVINFO", null);
        // The launch flag is read before unLogin and written back as 1 if it was 1, so that value
        // survives whatever unLogin does to it; any other value is not restored.
        int isFirst = SharedPreferenceUtils.getInstance().getLauchShow();
        SharedPreferenceUtils.getInstance().unLogin();
        if (isFirst == 1) {
            SharedPreferenceUtils.getInstance().setLauchShow(1);
        }
        // Activities tracked by ActivityController are finished before the welcome screen is
        // started from the given context.
        ActivityController.finishAll();
        mActivity.startActivity(new Intent(mActivity, YDWelcomeActivity.class));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mView).init();
    }
}
