/*
 * Binds country rows and letter-header rows into one list. A row with empty name and code is a
 * header: it shows only its initial and hides the country frame. Every other row does the reverse.
 * The text of both views is set on every bind, so recycled holders never keep stale values.
 */
package com.yh.vfit.ui.module.account.country;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.user.CountryCode;

public class CountryOrRegionAdapter extends BaseQuickAdapter<CountryCode, BaseViewHolder> {

    public CountryOrRegionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CountryCode item) {
        String name = item.getName();
        String code = item.getCode();
        if(TextUtils.isEmpty(name) && TextUtils.isEmpty(code)){
        //首字母分组标题
            helper.setGone(R.id.fl_item_country_code,true);
            helper.setGone(R.id.tv_item_country_code_initial,false);
        }else{
            helper.setGone(R.id.fl_item_country_code,false);
            helper.setGone(R.id.tv_item_country_code_initial,true);
        }
        helper.setText(R.id.tv_item_area_code,name + " " + code);
        helper.setText(R.id.tv_item_country_code_initial,item.getInitialUpperCase());
        // Registers the country frame for child-click callbacks.
        addChildClickViewIds(R.id.fl_item_country_code);
    }

}
