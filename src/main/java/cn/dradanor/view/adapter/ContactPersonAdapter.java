/*
 * Shows contacts as rows with a name, a phone number and a checkbox through BaseQuickAdapter, and
 * keeps the checked contacts in listSelect. Each bind sets the checkbox from listSelect and sends
 * clicks back through setChecked, which refreshes every row.
 */
package cn.dradanor.view.adapter;

import android.widget.CheckBox;

import cn.ralravik.entity.ContactPerson;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ContactPersonAdapter extends BaseQuickAdapter<ContactPerson, BaseViewHolder> {


    public ContactPersonAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Holds entries in tap order. contains and remove match by ContactPerson.equals.
     */
    private List<ContactPerson> listSelect = new ArrayList<>();


    @Override
    protected void convert(@NotNull BaseViewHolder helper, ContactPerson item) {
        helper.setText(R.id.tv_contact_person_name, item.getName());
        helper.setText(R.id.tv_contact_person_phone, item.getPhone());

        CheckBox checkBox = helper.getView(R.id.cb_contact_person);
        checkBox.setChecked(listSelect.contains(item));
        // Removes any checked-change listener so that only the click handler below reacts.
        checkBox.setOnCheckedChangeListener(null);
        // The click fires after the box has toggled, so isChecked is the state the user just asked
        // for.
        checkBox.setOnClickListener(view -> setChecked(item, checkBox.isChecked()));
    }

    public void setChecked(ContactPerson item, boolean isChecked) {
        // Additions apply only while fewer than 100 are selected; removals always apply. At 100
        // nothing is added, and the refresh resets every checkbox to the stored state.
        if (!isChecked || listSelect.size() < 100) {
            if (isChecked) {
                listSelect.add(item);
            } else {
                listSelect.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter itself uses, so callers see later changes, and anything they
     * change shows up in the rows after the next refresh.
     */
    public List<ContactPerson> getListSelect() {
        return listSelect;
    }

    public void clearChecked() {
        listSelect.clear();
        notifyDataSetChanged();
    }
}
