/*
 * Stores the picker fragment's four views, found by id in its layout, into its fields, and clears
 * them again on unbind. Utils.findRequiredViewAsType throws when a view is missing or has the
 * wrong type.
 */
package com.yh.vfit.ui.module.account.country;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.EnglishLettersView;
import com.yh.vfit.views.MyEditText;

public class CountryOrRegionFragment_ViewBinding implements Unbinder {
    private CountryOrRegionFragment target;

    @UiThread
    public CountryOrRegionFragment_ViewBinding(CountryOrRegionFragment target, View source) {
        this.target = target;

        target.rv_country_or_region = Utils.findRequiredViewAsType(source, R.id.rv_country_or_region, "field 'rv_country_or_region'", RecyclerView.class);
        target.v_english_letter = Utils.findRequiredViewAsType(source, R.id.v_english_letter, "field 'v_english_letter'", EnglishLettersView.class);
        target.tv_area_num = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tv_area_num'", TextView.class);
        target.edt_search_area_code = Utils.findRequiredViewAsType(source, R.id.edt_search_area_code, "field 'edt_search_area_code'", MyEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target and nulling the field first makes a second unbind throw instead of
        // quietly doing nothing.
        CountryOrRegionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding on to its views after they are
        // unbound.
        target.rv_country_or_region = null;
        target.v_english_letter = null;
        target.tv_area_num = null;
        target.edt_search_area_code = null;
    }
}
