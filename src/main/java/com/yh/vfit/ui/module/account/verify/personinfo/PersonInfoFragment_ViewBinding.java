/*
 * Binds views from the fragment's layout to the fragment's fields and wires clicks for eight of
 * them, the head image, the six profile rows and the complete button, to the fragment's single
 * onViewClicked handler. The constructor looks each view up by id in the source hierarchy, casts
 * it to the field's type and stores it on the fragment. It keeps its own reference to every
 * clickable view so that unbind can detach the listeners after the fragment's fields are cleared.
 * The text view tv_tips is bound as a field only, with no listener. unbind may run once per
 * binding, and a second call throws.
 */
package com.yh.vfit.ui.module.account.verify.personinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.CircleImageView;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;

public class PersonInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind, so a null value marks bindings that have
     * already been cleared.
     */
    private PersonInfoFragment target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View headImgClickView;
    private View lrtvNameClickView;
    private View lrtvSexClickView;
    private View lrtvBirthYearClickView;
    private View lrtvHeightClickView;
    private View lrtvWeightClickView;
    private View lrtvTargetStepsClickView;
    private View mbtnCompleteClickView;

    @UiThread
    public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
        this.target = target;

        // One local reused for each lookup; each view is stored in its own field right after the
        // lookup, before the local is reassigned.
        View view;
        // The lookup throws when the id is not in the source hierarchy, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
        // The cast also throws if the view found is not a CircleImageView, so a layout change to
        // this id's view type fails at bind time, not at first use.
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", CircleImageView.class);
        headImgClickView = view;
        // Rapid repeated clicks are filtered by the debouncing listener, and the clicked view is
        // passed on so that all eight views can share one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_name, "field 'lrtvName' and method 'onViewClicked'");
        target.lrtvName = Utils.castView(view, R.id.lrtv_name, "field 'lrtvName'", LeftRightTextView.class);
        lrtvNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_sex, "field 'lrtvSex' and method 'onViewClicked'");
        target.lrtvSex = Utils.castView(view, R.id.lrtv_sex, "field 'lrtvSex'", LeftRightTextView.class);
        lrtvSexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_birth_year, "field 'lrtvBirthYear' and method 'onViewClicked'");
        target.lrtvBirthYear = Utils.castView(view, R.id.lrtv_birth_year, "field 'lrtvBirthYear'", LeftRightTextView.class);
        lrtvBirthYearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_height, "field 'lrtvHeight' and method 'onViewClicked'");
        target.lrtvHeight = Utils.castView(view, R.id.lrtv_height, "field 'lrtvHeight'", LeftRightTextView.class);
        lrtvHeightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_weight, "field 'lrtvWeight' and method 'onViewClicked'");
        target.lrtvWeight = Utils.castView(view, R.id.lrtv_weight, "field 'lrtvWeight'", LeftRightTextView.class);
        lrtvWeightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_target_steps, "field 'lrtvTargetSteps' and method 'onViewClicked'");
        target.lrtvTargetSteps = Utils.castView(view, R.id.lrtv_target_steps, "field 'lrtvTargetSteps'", LeftRightTextView.class);
        lrtvTargetStepsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The complete button goes to the same onViewClicked as the profile rows, so that handler
        // must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.mbtn_complete, "field 'mbtnComplete' and method 'onViewClicked'");
        target.mbtnComplete = Utils.castView(view, R.id.mbtn_complete, "field 'mbtnComplete'", MyButton.class);
        mbtnCompleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // No click listener is attached here, so this view has no click-view field and nothing to
        // detach in unbind.
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headImg = null;
        target.lrtvName = null;
        target.lrtvSex = null;
        target.lrtvBirthYear = null;
        target.lrtvHeight = null;
        target.lrtvWeight = null;
        target.lrtvTargetSteps = null;
        target.mbtnComplete = null;
        target.tv_tips = null;
        // Clearing target alone does not release the fragment, because each listener holds the
        // constructor's target parameter; removing the listeners below drops that reference.
        target = null;

        headImgClickView.setOnClickListener(null);
        headImgClickView = null;
        lrtvNameClickView.setOnClickListener(null);
        lrtvNameClickView = null;
        lrtvSexClickView.setOnClickListener(null);
        lrtvSexClickView = null;
        lrtvBirthYearClickView.setOnClickListener(null);
        lrtvBirthYearClickView = null;
        lrtvHeightClickView.setOnClickListener(null);
        lrtvHeightClickView = null;
        lrtvWeightClickView.setOnClickListener(null);
        lrtvWeightClickView = null;
        lrtvTargetStepsClickView.setOnClickListener(null);
        lrtvTargetStepsClickView = null;
        mbtnCompleteClickView.setOnClickListener(null);
        mbtnCompleteClickView = null;
    }
}
