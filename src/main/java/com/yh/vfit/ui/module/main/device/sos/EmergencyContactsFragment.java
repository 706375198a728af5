/*
 * Shows the device's SOS switch and emergency phone number, and turns the user's edits into
 * presenter calls. initData asks the presenter to load the stored setting, which comes back
 * through showEmergencyState. Toggling the switch calls updateEnabled. Clicking the number row
 * opens an edit dialog, and its confirmed text goes to updateContact. The contact block is shown
 * only while the switch is on, both when state is loaded and when the user toggles it.
 */
package com.yh.vfit.ui.module.main.device.sos;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.EditDialog;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.views.LeftRightTextView;

public class EmergencyContactsFragment extends BaseImmersiveFragment<EmergencyContactsPresenter>
        implements EmergencyContactsContract.IEmergencyContactsView, LeftRightTextView.ChangeSwitchState, View.OnClickListener {
    @BindView(R.id.lrtv_sos_set)
    LeftRightTextView lrtvSosSet;
    @BindView(R.id.lrtv_emergency_contracts)
    LeftRightTextView lrtvEmergencyContracts;
    @BindView(R.id.ll_emergency_contracts)
    LinearLayout llEmergencyContracts;
    /**
     * Host activity, captured in initView and used as the context for the edit dialog.
     */
    private DeviceActivity deviceActivity;

    @Override
    public void showEmergencyState(int sosSwitch, String sosPhone) {
        lrtvSosSet.setBtnRightCheckState(sosSwitch);
        if (sosSwitch == 1) {
            llEmergencyContracts.setVisibility(View.VISIBLE);
        } else {
            llEmergencyContracts.setVisibility(View.GONE);
        }
        lrtvEmergencyContracts.setRightText(sosPhone);
    }

    @Override
    public void onSwitchStateChanged(LeftRightTextView view, boolean checked) {
        getPresenter().updateEnabled(checked ? 1 : 0);
        if (checked) {
            llEmergencyContracts.setVisibility(View.VISIBLE);
        } else {
            llEmergencyContracts.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Gives the anonymous dialog listener in onClick access to this fragment's presenter. The
     * caller casts the result back to EmergencyContactsPresenter.
     */
    public static BasePresenter presenterOf(EmergencyContactsFragment fragment) {
        return fragment.getPresenter();
    }

    @Override
    public void initData() {
        getPresenter().loadData();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_emergency_contacts, container, false);
    }

    @Override
    public void initView() {
        deviceActivity = (DeviceActivity) getActivity();
        lrtvSosSet.setChangeSwitchState(this);
        lrtvEmergencyContracts.setRightListener(this);
    }

    @Override
    public EmergencyContactsPresenter createPresenter() {
        return new EmergencyContactsPresenter(this);
    }

    @Override
    public void onClick(View view) {

        String number = lrtvEmergencyContracts.getRightText();
        // The dialog starts from the number currently shown. A confirm passes the entered text on,
        // and a cancel does nothing.
        baseDialog = EditDialog.showEmergencyContactDialog(deviceActivity, number, new EditDialog.OnEditDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                ((EmergencyContactsPresenter) presenterOf(EmergencyContactsFragment.this)).updateContact(content);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
