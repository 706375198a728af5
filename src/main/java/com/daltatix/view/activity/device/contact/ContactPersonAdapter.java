/*
 * Recycler adapter that lists contacts with a checkbox and keeps the checked ones in listSelect.
 * It caps the selection at 100 and refuses entries whose name or number is too long. Each change
 * reports the new count through OnCheckBoxClickListener, which must be set before any checkbox is
 * clicked.
 */
package com.daltatix.view.activity.device.contact;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.entity.ContactPerson;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

public class ContactPersonAdapter extends BaseQuickAdapter<ContactPerson, BaseViewHolder> {

    private Context context;

    /**
     * Checked contacts in click order; membership uses whatever equality ContactPerson defines, so
     * a rebuilt data list shows equal items as checked.
     */
    private List<ContactPerson> listSelect = new ArrayList<>();

    private OnCheckBoxClickListener mOnCheckBoxClickListener;

    public ContactPersonAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContactPerson contactPerson) {
        baseViewHolder.setText(R.id.tv_contact_person_name, contactPerson.getName());
        baseViewHolder.setText(R.id.tv_contact_person_phone, contactPerson.getPhone());
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_contact_person);
        // The check state comes from listSelect and not from the recycled view, so rebinding shows
        // the right state.
        checkBox.setChecked(listSelect.contains(contactPerson));
        checkBox.setOnCheckedChangeListener(null);
        // A click listener rather than a change listener, so the programmatic setChecked above
        // does not feed back into the selection.
        checkBox.setOnClickListener((v) -> {
            setChecked(contactPerson, checkBox.isChecked());
        });
    }

    public void setChecked(ContactPerson item, boolean isChecked) {
        // Names of 45 or more characters and numbers over 16 are refused; the refresh redraws the
        // box from listSelect, which undoes the click.
        if (item.getName().length() >= 45 || item.getPhone().length() > 16) {
            Toast.makeText(context, context.getString(R.string.contact_erro), Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
            return;
        }
        // Unchecking is always allowed; checking is refused once 100 are selected, and the refresh
        // then removes the tick.
        if (listSelect.size() < 100 || !isChecked) {
            if (isChecked) {
                listSelect.add(item);
            } else {
                listSelect.remove(item);
            }
            mOnCheckBoxClickListener.onClick(listSelect.size());
        }else {
            mOnCheckBoxClickListener.exceedCount();
        }
        notifyDataSetChanged();
    }

    public List<ContactPerson> getListSelect() {
        return listSelect;
    }

    public void clearChecked() {
        listSelect.clear();
        mOnCheckBoxClickListener.onClick(0);
        notifyDataSetChanged();
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener mOnCheckBoxClickListener) {
        this.mOnCheckBoxClickListener = mOnCheckBoxClickListener;
    }

    public interface OnCheckBoxClickListener {
        void onClick(int number);
        void exceedCount();
    }
}
