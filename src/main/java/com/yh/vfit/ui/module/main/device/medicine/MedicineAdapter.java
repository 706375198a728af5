/*
 * Binds each medicine reminder to a list row, showing its name and turning the row's switch on
 * only when the reminder's state equals 1, so any other state shows as off.
 */
package com.yh.vfit.ui.module.main.device.medicine;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MedicineInfo;

public class MedicineAdapter extends BaseQuickAdapter<MedicineInfo, BaseViewHolder> {
    public MedicineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MedicineInfo item) {
        helper.setText(R.id.tv_medicine_name, item.getName());
        helper.<Switch>getView(R.id.swi_medicine_switch).setChecked(item.getState() == 1);
    }
}
