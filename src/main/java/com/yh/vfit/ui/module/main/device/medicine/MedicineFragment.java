/*
 * Shows the current device's medicine reminders in a vertical list and routes taps either to the
 * presenter or to the add/edit screen. initView creates the adapter and stores the hosting
 * DeviceActivity, and every later callback relies on both. Each time the fragment becomes visible
 * it sets the activity title, reloads the list through the presenter and registers for bus events;
 * hiding it calls the presenter's onDestroy. Toggling a row's switch changes that item's state and
 * saves it through the presenter, whose model writes it and sends the whole list to the device.
 */
package com.yh.vfit.ui.module.main.device.medicine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.medicine.medicinenotice.AddMedicineNoticeFragment;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MedicineFragment extends BaseImmersiveFragment<MedicinePresenter> implements MedicineContract.IMedicineView, OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.rv_medicine_list)
    RecyclerView rv_medicine_list;
    @BindView(R.id.tv_no_medicine)
    TextView tvNoMedicine;
    @BindView(R.id.btn_add_medicine)
    Button btnAddMedicine;
    private MedicineAdapter medicineAdapter;
    private DeviceActivity mDeviceActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_medicine, container, false);
    }

    @Override
    public void initView() {
        // The cast assumes the fragment is hosted by DeviceActivity; any other host throws
        // ClassCastException here, and a null host leaves later title and navigation calls
        // failing.
        mDeviceActivity = (DeviceActivity) getActivity();
        medicineAdapter = new MedicineAdapter(R.layout.item_medicine_content);
        rv_medicine_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_medicine_list.setAdapter(medicineAdapter);
        // Registering the switch as a child click view sends taps on it to onItemChildClick
        // instead of onItemClick, so toggling a reminder does not also open the editor.
        medicineAdapter.addChildClickViewIds(R.id.swi_medicine_switch);
        medicineAdapter.setOnItemClickListener(this);
        medicineAdapter.setOnItemChildClickListener(this);
    }

    // Toggling the switch of a row saves the reminder's new state
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The switch has already flipped by the time the click is delivered, so isChecked is the
        // new value: on stores state 1, off stores 0.
        Switch checked = (Switch) view;
        MedicineInfo item = medicineAdapter.getItem(position);
        item.setState(checked.isChecked() ? 1 : 0);
        // The adapter's own item object is changed in place before saving, so the row already
        // holds the new state while the presenter shows a loading message and the model writes and
        // syncs it.
        getPresenter().saveMedicine(item);
    }

    @Override
    public MedicinePresenter createPresenter() {
        return new MedicinePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mDeviceActivity.setTitleRes(R.string.medication_reminder);
            mDeviceActivity.setRightTextRes(0, 0, false);
            // Reloading on every show picks up reminders added or edited in
            // AddMedicineNoticeFragment, which replaces this fragment while it is hidden.
            getPresenter().reloadMedicineList();
            getPresenter().registerBus();
        } else {
            getPresenter().onDestroy();
        }
    }

    @OnClick({R.id.btn_add_medicine})
    public void onViewClicked() {
        // Opens the editor with no medicine_info argument, unlike onItemClick, which passes the
        // tapped reminder.
        switchFragment(mDeviceActivity.getFragmentId(), this, new AddMedicineNoticeFragment());
    }

    @Override
    public void showMedicineList(List<MedicineInfo> medicineInfoList) {
        medicineAdapter.setList(medicineInfoList);
        // An empty list shows only the placeholder text and leaves the add button's visibility as
        // it was.
        if (medicineInfoList.size() == 0) {
            tvNoMedicine.setVisibility(View.VISIBLE);
        } else {
            tvNoMedicine.setVisibility(View.GONE);
            // No more reminders can be added once five exist
            if (medicineInfoList.size() == 5) {
                btnAddMedicine.setVisibility(View.GONE);
            } else {
                btnAddMedicine.setVisibility(View.VISIBLE);
            }
        }
    }

    // Clicking a row opens the reminder for editing
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        MedicineInfo medicineInfo = medicineAdapter.getItem(position);
        AddMedicineNoticeFragment fragment = new AddMedicineNoticeFragment();
        Bundle bundle = new Bundle();
        // The tapped reminder reaches the editor as a Parcelable under the key medicine_info.
        bundle.putParcelable("medicine_info", medicineInfo);
        fragment.setArguments(bundle);
        switchFragment(mDeviceActivity.getFragmentId(), this, fragment);

    }
}
