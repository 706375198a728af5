/*
 * Edits an SOS emergency-contact setting held in a LiveData config from V2SosSettingVM. The
 * observer mirrors the config into the UI: the enable switch, visibility of the settings body, and
 * the phone number label, with a prompt when the number is "0". Toggling the switch, or confirming
 * a number in the dialog, mutates the current config in place, re-posts it so the observer
 * refreshes the UI, and calls sysTodev to push it to the device.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.ralravik.view.RemindNameDialog;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2SosSettingVM;
import cn.dortafen.sport.databinding.V2ActivitySosSettingBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class V2SosSettingActivity extends BaseActivity<V2SosSettingVM, V2ActivitySosSettingBinding> implements View.OnClickListener {

    /**
     * Last known contact number. The observer sets it and a confirmed dialog entry updates it. The
     * dialog uses it to prefill its input.
     */
    String phoneNumber;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_sos_setting);
        initImmersionBar();
        setTitle(R.string.emergency_contact);
        bindingView.itemTitle.setText(R.string.sos_setting);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black),
                getResources().getColor(R.color.white), true);
        // The contact row opens the number dialog. onClick does not check which view was clicked.
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        initView();

        viewModel.mMutableLiveData.observe(this, config -> {
            if (config == null) {
                return;
            }
            bindingView.swRemind.setOpen(config.getEnable() == 1);
            // When the feature is disabled, the detail rows are hidden entirely.
            bindingView.allLl.setVisibility(config.getEnable() == 1 ? View.VISIBLE : View.GONE);

            phoneNumber = config.getPhoneNumber();
            // A stored "0" means no contact is set, so the prompt text is shown instead of the
            // number.
            if(phoneNumber.equals("0")){
                bindingView.tvSittingTime.setText(getString(R.string.input_emergency_contact));
            }else{
                bindingView.tvSittingTime.setText(phoneNumber);
            }
        });
    }

    private void initView() {

        bindingView.swRemind.setmOnSwithButonChangedListener(open -> {
            // Assumes the view model already holds a config. The object is changed in place, and
            // setValue with the same instance makes observers run again.
            viewModel.mMutableLiveData.getValue().setEnable(open ? 1:0);
            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
            viewModel.sysTodev();
        });


    }


    /**
     * Pads to two digits. For example, 7 gives "07" and 12 gives "12".
     */
    private String formatTime(int h_or_m) {
        return h_or_m < 10 ? "0" + String.valueOf(h_or_m) : String.valueOf(h_or_m);
    }

    @Override
    public void onClick(View v) {
        showRemindNameDialog();
    }

    private void showRemindNameDialog() {
        RemindNameDialog dialog = new RemindNameDialog(this);
        dialog.setText(getString(R.string.emergency_contact), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));

        // The field is prefilled only with a non-empty, numerically non-zero number. For example,
        // "000" parses to 0 and leaves the input blank.
        if (!TextUtils.isEmpty(phoneNumber) && Long.parseLong(phoneNumber) != 0 ) {
            dialog.setName(phoneNumber);
        }
        dialog.setInputTypeNumber();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qob","phone: "+phoneNumber +" ,len "+phoneNumber.length()+",newPhone"+dialog.getName());

                // The label is updated before the empty check. An empty entry therefore blanks the
                // label but leaves phoneNumber and the config unchanged.
                bindingView.tvSittingTime.setText(dialog.getName());

                if (TextUtils.isEmpty(dialog.getName())) {
                    dialog.dismiss();
                    return;
                }
                phoneNumber = dialog.getName();
                // Same in-place update, re-post and device sync as the enable switch.
                viewModel.mMutableLiveData.getValue().setPhoneNumber(phoneNumber);
                viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                viewModel.sysTodev();
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
