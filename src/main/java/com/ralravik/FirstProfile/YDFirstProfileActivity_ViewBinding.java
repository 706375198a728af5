/*
 * Connects YDFirstProfileActivity's three indicator ImageViews and its two click handlers to views
 * in the layout, and disconnects them again on unbind. Binding happens in the constructor, and
 * unbind must be called at most once afterwards.
 */
package com.ralravik.FirstProfile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class YDFirstProfileActivity_ViewBinding implements  Unbinder{
    private YDFirstProfileActivity target;

    private View nextButtonView;
    private View navBackView;

    public YDFirstProfileActivity_ViewBinding(YDFirstProfileActivity target){
        // With no source view given, the window's decor view is used, so lookups cover the whole
        // activity layout.
        this(target,target.getWindow().getDecorView());
    }

    public YDFirstProfileActivity_ViewBinding(final YDFirstProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted name appears in that error.
        target.mProfileHeightIv = Utils.findRequiredViewAsType(source,R.id.iv_profile_down_height,"field 'mProfileHeightIv'",ImageView.class);
        target.mProfileWeightIv = Utils.findRequiredViewAsType(source,R.id.iv_profile_down_weight, "field 'mProfileWeightIv'",ImageView.class);
        target.mProfileAgeIv = Utils.findRequiredViewAsType(source,R.id.iv_profile_down_age, "field 'mProfileAgeIv'", ImageView.class);

        //下一步
        View view = Utils.findRequiredView(source,R.id.bt_profile_down_next,"method 'onProfileNextButtonClick'");
        // Kept so unbind can remove the listener afterwards.
        nextButtonView = view;
        // DebouncingOnClickListener ignores clicks that repeat too quickly, so one tap advances
        // the wizard only one page.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.onProfileNextButtonClick();
            }
        });
        //左上角退出
        view = Utils.findRequiredView(source,R.id.iv_nav_back,"method 'onNavBackClick'");
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.onNavBackClick();
            }
        });

    }

    @Override
    public void unbind(){
        YDFirstProfileActivity target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity fields and listeners drops references between views and activity
        // once bindings are released.
        target.mProfileHeightIv = null;
        target.mProfileWeightIv = null;
        target.mProfileAgeIv = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;
    }

}
