/*
 * Binds contact rows and tracks which rows are checked, keyed by adapter position. A contact with
 * neither a name nor a phone number shows only its initials view, and its content view is hidden.
 * toggleSelection adds or removes a position and redraws the whole list. getSelectedContacts
 * copies the map's values, so the order of the result follows the HashMap rather than the list.
 */
package com.yh.vfit.ui.module.main.device.contracs;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.ContactPersonInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactPersonAdapter extends BaseQuickAdapter<ContactPersonInfo, BaseViewHolder> {

    /**
     * Keys are list positions, so an entry matches its contact only while the list stays
     * unchanged; clearSelection empties the map.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, ContactPersonInfo> mapSelect = new HashMap<>();

    public ContactPersonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactPersonInfo contacts) {
        String name = contacts.getName();
        String phone = contacts.getPhoneNumber();
        // Entries without a name and phone show the initials view instead of the contact content;
        // every other entry shows the content and hides the initials.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            holder.setGone(R.id.linear_contact_content, true);
            holder.setGone(R.id.tv_contact_initials, false);
        } else {
            holder.setGone(R.id.linear_contact_content, false);
            holder.setGone(R.id.tv_contact_initials, true);
        }
        holder.setText(R.id.tv_contact_name, name);
        holder.setText(R.id.tv_contact_phone, phone);
        holder.setText(R.id.tv_contact_initials, contacts.getInitials());

        CheckBox cbContactPerson = holder.getView(R.id.cb_contact_person);
        // The check state is recomputed from the map on every bind, so a recycled holder never
        // keeps another row's checkbox state.
        cbContactPerson.setChecked(mapSelect.containsKey(holder.getAdapterPosition()));
    }

    public void toggleSelection(int position) {
        if (mapSelect.containsKey(position)) {
            mapSelect.remove(position);
        } else {
            // Stores the contact at that position, so position must be within getData(), or get
            // throws.
            mapSelect.put(position, getData().get(position));
        }
        notifyDataSetChanged();
    }

    public List<ContactPersonInfo> getSelectedContacts() {
        return new ArrayList<>(mapSelect.values());
    }


    public void clearSelection() {
        mapSelect.clear();
        notifyDataSetChanged();
    }
}
