/*
 * Abstract activity base that wraps each subclass layout inside a shared v2_activity_base frame,
 * creates the subclass's view model, and offers title-bar, loading, state-layout and back-key
 * helpers. A subclass calls setContentView with its layout id. That call inflates the frame and
 * the subclass layout as data bindings, puts the subclass root into the frame's container, and
 * then obtains the view model, so bindingView and viewModel are set only after it. Clicks routed
 * to onBaseClick go to overridable hooks. onBackPressed asks registered callbacks in insertion
 * order before falling back to the default behaviour.
 */
package com.daltatix.view.activity.base;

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
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * VM is the view model type returned by onObtainVM, and SV is the binding type of the layout
 * passed to setContentView, which must match SV.
 */
public abstract class BaseActivity<VM extends AndroidViewModel, SV extends ViewDataBinding> extends AppCompatActivity{
    private static final String TAG = "BaseActivity";

    protected Button rightBtn;
    protected    ImageButton imgBtn;
    /**
     * Binding of the shared frame; its container view receives the subclass layout root.
     */
    private  V2ActivityBaseBinding mBaseBinding;
    protected  SV bindingView;
    private ProgressDialog progressDialog;
    protected VM viewModel;
    private AnimationDrawable mAnimationDrawable;
    /**
     * showContentView, showEmptytView and showError return early while this is null, and nothing
     * in this class assigns it.
     */
    StatefulLayout mLlStateful;
    RelativeLayout mContainer;
    RelativeLayout.LayoutParams params;
    ImageView back;
    View navbar_line;
    TextView base_title_tv;
    /**
     * Created on the first addOnBackPressedCallback; null means no callback has been added yet.
     */
    private List<OnBackPressedCallback> mOnBackPressedCallbacks = null;
    protected View base_titleView_top;

    /**
     * Generic wrapper over findViewById, so callers get the inferred view type without a cast.
     */
    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // ActivityController gets this activity on create, is told it is current again in
        // onResume, and has it removed in onDestroy.
        ActivityController.addActivity(this);
        ActivityController.setCurrentActivity(this);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so the language setup happens before any layout
        // is inflated.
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
        // The frame is inflated with no parent and later set through getWindow().setContentView,
        // bypassing the super implementation this method overrides.
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.v2_activity_base, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);

        // MATCH_PARENT params make the subclass root fill the RelativeLayout container, because a
        // root inflated without a parent carries no layout params of its own.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        mContainer = mBaseBinding.getRoot().findViewById(R.id.container);
        mContainer.addView(bindingView.getRoot());
        getWindow().setContentView(mBaseBinding.getRoot());
        // viewModel is created only here, so subclasses must call setContentView before using it.
        initViewModel();
        // Title-bar views are looked up in the subclass layout; if it has no base_left_imgBtn,
        // back is null and the styling below is skipped.
        back = bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        base_title_tv = bindingView.getRoot().findViewById(R.id.base_title_tv);
        navbar_line = bindingView.getRoot().findViewById(R.id.navbar_line);
        base_titleView_top = bindingView.getRoot().findViewById(R.id.base_titleView_top);

        if(back!=null){
            back.setImageResource(R.mipmap.back_gray);
            base_title_tv.setTextColor(getResources().getColor(R.color.black));
            navbar_line.setVisibility(View.GONE);
      }
    }




    /**
     * 重置导航栏背景
     */

    public void refreshWhiteBg(){
        // Reuses base_titleView_top cached by setContentView or setBarStyle, so this must run
        // after setContentView.
        back = bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        navbar_line = bindingView.getRoot().findViewById(R.id.navbar_line);
        if(back!=null){
            back.setImageResource(R.mipmap.back_gray);
            navbar_line.setVisibility(View.VISIBLE);
            base_titleView_top.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
        ImmersionBar.with(this).destroy();
        // Subclasses release their own dialogs by overriding clearDialog; any FitLoader loading is
        // then stopped.
        clearDialog();
        dismissLoading();
    }

    /**
     * 子类重新该方法以释放dialog资源
     */
    public void clearDialog() {
    }

    private void initViewModel() {
        viewModel = onObtainVM();
    }




    protected VM onObtainVM() {
        // The class comes from ClassUtil.getViewModel; when it is null, viewModel stays null.
        // ViewModelProvider(this) scopes the instance to this activity.
        Class viewModelClass = ClassUtil.getViewModel(this);
        VM vm = null;
        if (viewModelClass != null) {
            vm = (VM) new ViewModelProvider(this).get(viewModelClass);
        }
        return vm;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Falls back to a window-wide lookup when no earlier step cached the title view.
        if (base_title_tv == null) {
            base_title_tv = findViewById(R.id.base_title_tv);
        }

        base_title_tv.setText(title);
    }


    @Override
    public void setTitle(int resource) {
        setTitle(getString(resource));

    }


    /**
     * Used as a click target for the title-bar views; it is final, so subclasses customise the
     * on*Click hooks instead.
     */
    public final void onBaseClick(View view) {
        if (processBaseClick(view)) {

            return;
        }

    }

    public void setRigthBtnText(String text){
        // The right button is looked up once and cached for later calls.
        if (rightBtn == null) {
            rightBtn = findViewById(R.id.base_right_btn);
        }
        rightBtn.setText(text);
        showRightBtn();
    }


    public void showRightBtn(){
        if (rightBtn == null) {
            rightBtn = findViewById(R.id.base_right_btn);
        }
        rightBtn.setVisibility(View.VISIBLE);
        // The text button and the image button share the right slot. imgBtn is non-null only after
        // setImgBtn, and showing the text button hides it.
        if(imgBtn!=null) imgBtn.setVisibility(View.GONE);
    }

    public void setImgBtn(){
        imgBtn = findViewById(R.id.base_right_imgBtn);
        imgBtn.setVisibility(View.VISIBLE);
    }
    /**
     * Returns true after handling one of the four title-bar ids; any other id does nothing and
     * returns false.
     */
    private boolean processBaseClick(View view) {
        if (view.getId() == R.id.base_left_imgBtn) {
            // The back icon goes through onBackPressed, so registered callbacks can intercept it
            // as well.
            onBackPressed();
        } else if (view.getId() == R.id.base_right_btn) {
            onRightBtnClick();
        } else if (view.getId() == R.id.base_right_imgBtn) {
            onRightImageBtnClick();
        } else if (view.getId() == R.id.base_title_tv) {
            onTitleClick();
        } else {
            return false;
        }
        return true;
    }

    protected void onTitleClick() {
    }

    protected void onRightBtnClick() {
    }

    protected void onRightImageBtnClick() {

    }

    protected void showContentView() {
        if (mLlStateful == null) return;
        mLlStateful.showContent();
    }

    protected void showEmptytView() {
        if (mLlStateful == null) return;
          mLlStateful.showEmpty();
    }
    protected void showError() {
        if (mLlStateful == null) return;
        // Clicking the error view calls onRefresh, which subclasses override to retry.
        mLlStateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }});
    }

    protected void onRefresh() {}

    @Override
    protected void onResume() {
        super.onResume();
        ActivityController.setCurrentActivity(this);

    }

    @Override
    public void onBackPressed() {
        // Callbacks are asked in the order they were added. The first one that returns true
        // consumes the event and skips the rest and the default. For example, with A returning
        // false and B returning true, both run and the activity stays open.
        if (mOnBackPressedCallbacks != null) {
            for (OnBackPressedCallback onBackPressedCallback : mOnBackPressedCallbacks) {
                if (onBackPressedCallback.handleOnBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }


    /**
     * 添加按下物理返回键的监听器，用于在fragment中处理，不过对dialog不适用
     *
     * @param onBackPressedCallback
     */
    public void addOnBackPressedCallback(OnBackPressedCallback onBackPressedCallback) {
        if (mOnBackPressedCallbacks == null) {
            mOnBackPressedCallbacks = new ArrayList<>();
        }
        // contains uses equals, so an equal callback is refused with a warning and each one is
        // asked at most once per back press.
        if (!mOnBackPressedCallbacks.contains(onBackPressedCallback)) {
            mOnBackPressedCallbacks.add(onBackPressedCallback);
        } else {
            Log.w(TAG, "不要重复添加同一个callback对象");
        }
    }

    public void removeOnBackPressedCallback(OnBackPressedCallback onBackPressedCallback) {
        if (mOnBackPressedCallbacks == null) {
            return;
        }
        mOnBackPressedCallbacks.remove(onBackPressedCallback);
    }


    /**
     * resId becomes the back icon, color the title text colour and barColor the bar background;
     * all are passed as-is, so colours are colour ints. This overload always shows the divider.
     */
    public void setBarStyle(int resId, int color,int barColor){
        base_titleView_top = bindingView.getRoot().findViewById(R.id.base_titleView_top);
        back = bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        base_title_tv = bindingView.getRoot().findViewById(R.id.base_title_tv);
        navbar_line = bindingView.getRoot().findViewById(R.id.navbar_line);
        if(back!=null){

            base_title_tv.setTextColor(color);
            back.setImageResource(resId);
            navbar_line.setVisibility(View.VISIBLE);
            base_titleView_top.setBackgroundColor(barColor);
        }
    }



    public void setBarStyle(int resId, int color,int barColor,boolean line){
        base_titleView_top = bindingView.getRoot().findViewById(R.id.base_titleView_top);
        back = bindingView.getRoot().findViewById(R.id.base_left_imgBtn);
        base_title_tv = bindingView.getRoot().findViewById(R.id.base_title_tv);
        navbar_line = bindingView.getRoot().findViewById(R.id.navbar_line);
        if(back!=null){

            base_title_tv.setTextColor(color);
            back.setImageResource(resId);
            // true shows the divider, and false hides it with GONE.
            navbar_line.setVisibility(line?View.VISIBLE:View.GONE);
            base_titleView_top.setBackgroundColor(barColor);
        }
    }

}
