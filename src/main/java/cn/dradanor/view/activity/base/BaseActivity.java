/*
 * Base for screens that wraps each activity's own data-bound layout inside a shared frame, and
 * creates the screen's ViewModel. setContentView inflates the frame, puts the subclass layout into
 * its container, installs the frame and then obtains the ViewModel. It also looks up the title-bar
 * views, which setTitle, setBarStyle and the right-button helpers reuse. onCreate, onResume and
 * onDestroy keep ActivityController's activity list and current activity in step with the
 * lifecycle. A back press is offered to the registered callbacks before the default handling.
 */
package cn.dradanor.view.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.view.FitLoader;
import cn.dradanor.utils.ClassUtil;
import cn.dradanor.utils.MultiLanguageUtil;
import cn.dortafen.sport.databinding.V2ActivityBaseBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity<VM extends AndroidViewModel, SV extends ViewDataBinding> extends AppCompatActivity {
    private static final String TAG = "BaseActivity";


    /**
     * Null until setContentView runs, and stays null if ClassUtil finds no ViewModel class for the
     * activity.
     */
    protected VM viewModel;
    /**
     * Binding of the subclass's own layout, created in setContentView.
     */
    protected SV bindingView;
    /**
     * Binding of the shared frame; its container view holds bindingView's root.
     */
    private V2ActivityBaseBinding mBaseBinding;

    RelativeLayout mContainer;
    ImageView back;
    TextView base_title_tv;
    ImageButton imgBtn;
    View navbar_line;
    View base_titleView_top;

    private AnimationDrawable mAnimationDrawable;

    private ProgressDialog progressDialog;


    StatefulLayout mLlStateful;
    protected Button rightBtn;
    RelativeLayout.LayoutParams params;

    /**
     * The return type is inferred from the assignment, so callers need no cast; a wrong target
     * type throws ClassCastException at the call site.
     */
    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the ImmersionBar destroy call in onDestroy.
        ImmersionBar.with(this).init();
        // Registers the activity and marks it as current; onDestroy removes it again.
        ActivityController.addActivity(this);
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }


    public void dismissLoading() {
        FitLoader.stopLoading(this);
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        FitLoader.showLoading(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        //将基础layout始终当做activity的根布局
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.v2_activity_base, null, false);
        // 扩充用户的layout到baselayout的container里
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);

        //设置布局参数
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the subclass layout fill the frame's container.
        bindingView.getRoot().setLayoutParams(params);
        mContainer = (RelativeLayout) mBaseBinding.getRoot().findViewById(R.id.container);
        mContainer.addView(bindingView.getRoot());
        // The frame root, not the subclass layout, is installed on the window, so the subclass
        // views become children of the frame.
        getWindow().setContentView(mBaseBinding.getRoot());
        // The ViewModel is created only here, so a subclass that never calls setContentView keeps
        // viewModel null.
        initViewModel();

        // These lookups search the subclass layout, not the frame; if it has no base_left_imgBtn,
        // back is null and the default styling below is skipped.
        back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        base_title_tv = (TextView) bindingView.getRoot().findViewById(R.id.base_title_tv);
        navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
        base_titleView_top = (View) bindingView.getRoot().findViewById(R.id.base_titleView_top);
        //默认标题栏样式：灰色返回图标、黑色标题、隐藏分割线
        if (back != null) {
            back.setImageResource(R.mipmap.back_gray);
            base_title_tv.setTextColor(getResources().getColor(R.color.black));
            navbar_line.setVisibility(View.GONE);
        }

    }
    //默认返回白色背景，即统一的样式

    public void refreshWhiteBg() {
        // Uses base_titleView_top as it was last looked up by setContentView or setBarStyle.
        back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
        if (back != null) {
            back.setImageResource(R.mipmap.back_gray);
            navbar_line.setVisibility(View.VISIBLE);
            base_titleView_top.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    //自定义标题栏的返回图标、标题颜色和背景色
    public void setBarStyle(int returnImage, int titleColor, int backgroundColor) {
        // Re-finds the views on every call. The null check covers only back, so the other three
        // views must exist whenever back does. This variant always shows the underline.
        base_titleView_top = (View) bindingView.getRoot().findViewById(R.id.base_titleView_top);
        back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        base_title_tv = (TextView) bindingView.getRoot().findViewById(R.id.base_title_tv);
        navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
        if (back != null) {
            base_title_tv.setTextColor(titleColor);
            back.setImageResource(returnImage);
            navbar_line.setVisibility(View.VISIBLE);
            base_titleView_top.setBackgroundColor(backgroundColor);
        }
    }
    /**
     * Same as the three-argument form, but the caller decides on the underline; for example,
     * passing true makes navbar_line VISIBLE, and false makes it GONE.
     */
    public void setBarStyle(int returnImage, int titleColor, int backgroundColor,boolean isShowUnderLine) {
        base_titleView_top = (View) bindingView.getRoot().findViewById(R.id.base_titleView_top);
        back = (ImageView) bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        base_title_tv = (TextView) bindingView.getRoot().findViewById(R.id.base_title_tv);
        navbar_line = (View) bindingView.getRoot().findViewById(R.id.navbar_line);
        if (back != null) {
            base_title_tv.setTextColor(titleColor);
            back.setImageResource(returnImage);
            navbar_line.setVisibility(isShowUnderLine?View.VISIBLE:View.GONE);
            base_titleView_top.setBackgroundColor(backgroundColor);
        }
    }


    private void initViewModel() {
        // Goes through onObtainVM so that subclasses can supply their ViewModel another way.
        viewModel = onObtainVM();
    }

    protected VM onObtainVM() {
        Class modelClass = ClassUtil.getViewModel(this);
        if (modelClass != null) {
            // ViewModelProvider scoped to this activity returns the same instance across
            // configuration changes; the cast to VM is unchecked.
            return (VM) new ViewModelProvider(this).get(modelClass);
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // If setContentView found no title view in the subclass layout, this falls back to a
        // search of the whole window, which includes the frame.
        if (base_title_tv == null) {
            base_title_tv = (TextView) findViewById(R.id.base_title_tv);
        }

        base_title_tv.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * Declared final so the dispatch cannot change; subclasses react by overriding the empty hooks
     * below.
     */
    public final void onBaseClick(View v) {
        processBaseClick(v);
    }

    /**
     * Returns true when the view id matches one of the four bar controls, and false for any other
     * view.
     */
    private boolean processBaseClick(View v) {
        if (v.getId() == R.id.base_left_imgBtn) {
            onBackPressed();
        } else if (v.getId() == R.id.base_right_btn) {
            onRightBtnClick();
        } else if (v.getId() == R.id.base_right_imgBtn) {
            onRightImageBtnClick();
        } else if (v.getId() == R.id.base_title_tv) {
            onTitleClick();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Empty by default; subclasses override the hooks they need.
     */
    protected void onRightBtnClick() {

    }

    protected void onTitleClick() {

    }

    protected void onRightImageBtnClick() {

    }

    public void setRigthBtnText(String rightBtnText) {
        // Looked up lazily and then cached; the same pattern is used in showRightBtn.
        if (rightBtn == null) {
            rightBtn = (Button) findViewById(R.id.base_right_btn);
        }
        rightBtn.setText(rightBtnText);
        showRightBtn();
    }

    public void showRightBtn() {
        if (rightBtn == null) {
            rightBtn = (Button) findViewById(R.id.base_right_btn);
        }
        // The text button and the image button are shown one at a time: showing this one hides
        // imgBtn if it has been set.
        rightBtn.setVisibility(View.VISIBLE);
        if (imgBtn != null)
            imgBtn.setVisibility(View.GONE);
    }

    public void setImgBtn() {
        // Always re-finds the button and shows it with the share icon; it does not hide the text
        // button.
        imgBtn = (ImageButton) findViewById(R.id.base_right_imgBtn);
        imgBtn.setVisibility(View.VISIBLE);
        Drawable drawable;
        drawable = getResources().getDrawable(R.drawable.home_ico_share);
        imgBtn.setImageDrawable(drawable);
    }

    protected void onRefresh() {
    }

    protected void showContentView() {
        // Each state helper returns silently when mLlStateful is null.
        if (mLlStateful == null) {
            return;
        }
        mLlStateful.showContent();
    }

    protected void showEmptytView() {
        if (mLlStateful == null) {
            return;
        }
        mLlStateful.showEmpty();
    }

    protected void showError() {
        if (mLlStateful == null) {
            return;
        }
        // The error view's retry action calls onRefresh, which does nothing unless a subclass
        // overrides it.
        mLlStateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks this activity as current when it returns to the foreground, because another
        // activity may have taken the mark.
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
        ImmersionBar.with(this).destroy();
        // Dialog and loader cleanup run after super.onDestroy and the unregistration.
        clearDialog();
        dismissLoading();
    }


    /**
     * Created lazily by the first addOnBackPressedCallback call, and null before that.
     */
    @Nullable
    private List<OnBackPressedCallback> mOnBackPressedCallbacks = null;

    /**
     * 拦截{@link #onBackPressed()}回退事件,依次交给已添加的callback处理
     */
    @Override
    public void onBackPressed() {
        if (mOnBackPressedCallbacks != null) {
            // Callbacks are asked in the order they were added; the first one that returns true
            // consumes the press, and if none does, the default back behaviour runs.
            for (OnBackPressedCallback callback : mOnBackPressedCallbacks) {
                //按照添加的顺序,如果返回true,证明callback自己处理了回退事件
                if (callback.handleOnBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * add OnBackPressedCallback 监听
     *
     * @param callback callback 监听
     */
    public void addOnBackPressedCallback(@NonNull OnBackPressedCallback callback) {
        if (mOnBackPressedCallbacks == null) {
            mOnBackPressedCallbacks = new ArrayList<>();
        }
        // Duplicates are detected with contains (equals); a second add of the same callback only
        // logs a warning.
        if (!mOnBackPressedCallbacks.contains(callback)) {
            mOnBackPressedCallbacks.add(callback);
        } else {
            Log.w(TAG, "不要重复添加同一个callback对象");
        }
    }

    /**
     * remove OnBackPressedCallback 监听
     *
     * @param callback callback 监听
     */
    public void removeOnBackPressedCallback(@NonNull OnBackPressedCallback callback) {
        if (mOnBackPressedCallbacks == null) {
            return;
        }
        // Removing a callback that was never added leaves the list unchanged.
        mOnBackPressedCallbacks.remove(callback);
    }

    /**
     * Empty hook called from onDestroy; subclasses override it to close their own dialogs.
     */
    public void clearDialog() {

    }
}
