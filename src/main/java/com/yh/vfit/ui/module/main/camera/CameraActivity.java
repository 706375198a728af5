/*
 * Hosts one of two fragments in a shared page layout, picking it from the "fragment_name" extra of
 * the launching intent. initView registers the fragment container before showFragmentFromIntent
 * runs, because adding a fragment reads that container id back. The camera page hides the toolbar
 * and its underline, while the gallery page shows them with a back icon and a title. onCreate also
 * sets window flags so the page can appear over the lock screen and keep the display on.
 */
package com.yh.vfit.ui.module.main.camera;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.module.main.camera.album.GalleryFragment;

public class CameraActivity extends BaseImmersiveActivity {

    @BindView(R.id.ll_common_view)
    LinearLayout llCommonView;
    @BindView(R.id.v_underline)
    View underline;

    @Override
    public String getLogTag() {
        // Uses the runtime class, so a subclass logs under its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_page;
    }

    @Override
    public void initView() {
        super.initView();
        // Must come before showFragmentFromIntent, whose addFragment call reads getFragmentId().
        setFragmentId(R.id.fragment_common);
        showFragmentFromIntent();
    }

    public final void showFragmentFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, or a name that matches neither fragment, no fragment is added.
        if (bundle == null) return;
        String fragmentName = bundle.getString("fragment_name");
        if (CameraFragment.class.getSimpleName().equals(fragmentName)) {
            setBarsVisible(false);
            CameraFragment cameraFragment = new CameraFragment();
            // The whole intent bundle is forwarded as the fragment's arguments.
            cameraFragment.setArguments(bundle);
            addFragment(getFragmentId(), cameraFragment);
        } else if (GalleryFragment.class.getSimpleName().equals(fragmentName)) {
            setBarsVisible(true);
            setLeftIcon(R.mipmap.ic_back_black);
            setTitleRes(R.string.str_picture);
            GalleryFragment galleryFragment = new GalleryFragment();
            galleryFragment.setArguments(bundle);
            addFragment(getFragmentId(), galleryFragment);
        }
    }

    public void setContentBackgroundColor(@ColorInt int color) {
        llCommonView.setBackgroundColor(color);
    }

    public void setBarsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bars give their space back to the content.
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        underline.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked exists from API 27, which is what > 26 selects; the window flags below
        // are added on every version.
        if (Build.VERSION.SDK_INT > 26) {
            setShowWhenLocked(true);
        }
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
    }
}
