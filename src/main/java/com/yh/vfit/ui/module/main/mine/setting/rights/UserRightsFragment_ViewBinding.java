/*
 * Connects the fragment's annotated fields and handlers to the inflated layout. The constructor
 * looks up each required view by id, casts it to the field type and stores it on the fragment,
 * then installs listeners that forward to onViewClicked and onCheckedChanged. Views carrying
 * listeners are kept in fields so unbind can detach them. Construction must happen on the UI
 * thread after inflation, and unbind may run only once.
 */
package com.yh.vfit.ui.module.main.mine.setting.rights;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class UserRightsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private UserRightsFragment target;

    private View btUserRightsOkView;
    private View linearClearDataView;
    private View linearClearAccountView;
    private View cbPasswordVisibilityView;

    @UiThread
    public UserRightsFragment_ViewBinding(UserRightsFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is missing from the
        // layout, so the layout and the fields must stay in step.
        target.linearUserRightsSelect = Utils.findRequiredViewAsType(source, R.id.linear_user_rights_select, "field 'linearUserRightsSelect'", LinearLayout.class);
        target.tvUserRightsHint = Utils.findRequiredViewAsType(source, R.id.tv_user_rights_hint, "field 'tvUserRightsHint'", TextView.class);
        target.flUserRightsPassword = Utils.findRequiredViewAsType(source, R.id.fl_user_rights_password, "field 'flUserRightsPassword'", FrameLayout.class);
        target.etUserRightsPassword = Utils.findRequiredViewAsType(source, R.id.et_user_rights_password, "field 'etUserRightsPassword'", MyEditText.class);
        View visibilityView = Utils.findRequiredView(source, R.id.cb_user_rights_password_visibility, "field 'cbUserRightsPasswordVisibility' and method 'onCheckedChanged'");
        target.cbUserRightsPasswordVisibility = Utils.castView(visibilityView, R.id.cb_user_rights_password_visibility, "field 'cbUserRightsPasswordVisibility'", CheckBox.class);
        cbPasswordVisibilityView = visibilityView;
        ((CompoundButton) visibilityView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        target.tvUserRightsSuccess = Utils.findRequiredViewAsType(source, R.id.tv_user_rights_success, "field 'tvUserRightsSuccess'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.bt_user_rights_ok, "field 'btUserRightsOk' and method 'onViewClicked'");
        target.btUserRightsOk = Utils.castView(view, R.id.bt_user_rights_ok, "field 'btUserRightsOk'", MyButton.class);
        btUserRightsOkView = view;
        // Clicks are debounced so a quick double tap does not run onViewClicked twice. All three
        // clickable views share that handler, which tells them apart by id.
        btUserRightsOkView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The two list rows have no field on the fragment; only their click listener is bound.
        linearClearDataView = Utils.findRequiredView(source, R.id.linear_clear_data, "method 'onViewClicked'");
        linearClearDataView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        linearClearAccountView = Utils.findRequiredView(source, R.id.linear_clear_account, "method 'onViewClicked'");
        linearClearAccountView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRightsFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.linearUserRightsSelect = null;
            target.tvUserRightsHint = null;
            target.flUserRightsPassword = null;
            target.etUserRightsPassword = null;
            target.cbUserRightsPasswordVisibility = null;
            target.tvUserRightsSuccess = null;
            target.btUserRightsOk = null;

            ((CompoundButton) cbPasswordVisibilityView).setOnCheckedChangeListener(null);
            cbPasswordVisibilityView = null;
            btUserRightsOkView.setOnClickListener((View.OnClickListener) null);
            btUserRightsOkView = null;

            linearClearDataView.setOnClickListener((View.OnClickListener) null);
            linearClearDataView = null;
            linearClearAccountView.setOnClickListener((View.OnClickListener) null);
            linearClearAccountView = null;
        }
    }
}
