/*
 * Shows the phone's contacts in a checkable list with a letter index, and sends the checked ones
 * to the device from the toolbar's sync action. initData loads contacts through the presenter once
 * READ_CONTACTS is held, and asks for the permission if it is not; the result comes back in
 * showContacts. Tapping a row toggles its selection when its name and number fit the length
 * limits, and the sync action is enabled only while something is selected. Picking a letter
 * scrolls to the position the presenter maps that letter to, and onViewRefresh clears the
 * selection and toasts completion.
 */
package com.yh.vfit.ui.module.main.device.contracs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.ContactPersonInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.views.EnglishLettersView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class ContactsFragment extends BaseImmersiveFragment<ContactsPresenter> implements ContactsContract.IContractsView, OnItemChildClickListener, EnglishLettersView.OnSelectEnglishLettersListener {

    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;

    @BindView(R.id.view_english_letter)
    EnglishLettersView viewEnglishLetter;

    /**
     * Set in initView; initData, the permission callbacks and the row click handler read it, so
     * initView must run before them.
     */
    private DeviceActivity deviceActivity;

    private ContactPersonAdapter contactPersonAdapter;

    @SuppressLint("UseSparseArrays")
    private Map<Integer, ContactPersonInfo> mapContactPerson = new HashMap<>();

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {

        // With the permission held, contacts load at once; otherwise loading waits for the
        // onGranted callback.
        if (PermissionsUtil.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            getPresenter().loadContacts(deviceActivity.getContentResolver());
        } else {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    getPresenter().loadContacts(deviceActivity.getContentResolver());
                }

                @Override
                public void onDenied() {
                }

                @Override
                public void onDeniedPermanently() {
                    String tips = getString(R.string.permissions_read_contacts);
                    BaseDialog.showPermissionDialog( deviceActivity, tips);
                }
            }, Manifest.permission.READ_CONTACTS);
        }
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void initView() {

        deviceActivity = (DeviceActivity) getActivity();
        // Starts with the sync action grey and disabled, because nothing is selected yet.
        if (deviceActivity != null && !deviceActivity.isFinishing()) {
            deviceActivity.setRightTextRes(R.string.sync, Color.GRAY,false);
        }

        rvContactsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        contactPersonAdapter = new ContactPersonAdapter(R.layout.item_contacts_content);
        rvContactsList.setAdapter(contactPersonAdapter);
        // Both the row content and the checkbox report as child clicks, so tapping either one
        // toggles the row.
        contactPersonAdapter.addChildClickViewIds(R.id.linear_contact_content);
        contactPersonAdapter.addChildClickViewIds(R.id.cb_contact_person);
        contactPersonAdapter.setOnItemChildClickListener(this);

        viewEnglishLetter.setOnSelectEnglishLettersListener(this);
    }

    @Override
    public void onLetterSelected(String letter) {
        Map<String, Integer> mapSections = getPresenter().getMapInitials();
        // -1 marks a letter that has no entry or maps to null, and then nothing scrolls.
        int index = -1;
        if (mapSections.containsKey(letter)) {
            Integer value = mapSections.get(letter);
            index = value != null ? value : -1;
        }
        if (index != -1) {
            // scrollToPosition only brings the row into view, possibly not at the top; the offset
            // call then aligns it to the top edge.
            rvContactsList.scrollToPosition(index);
            // 精准地进行一次定位
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvContactsList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ContactPersonInfo contactInfo = contactPersonAdapter.getData().get(position);
        // Rows whose name has 45 or more characters, or whose number has 16 or more, cannot be
        // selected; for example, a 16-digit number shows the error toast. Both getters must return
        // non-null here, or length() throws.
        if (contactInfo.getName().length() < 45 && contactInfo.getPhoneNumber().length() < 16) {
            contactPersonAdapter.toggleSelection(position);
            // Sync turns black and enabled while at least one contact is selected, and grey and
            // disabled when none is.
            if (contactPersonAdapter.getSelectedContacts().size() > 0){
                deviceActivity.setRightTextRes(R.string.sync, Color.BLACK,true);

            }else {
                deviceActivity.setRightTextRes(R.string.sync, Color.GRAY,false);

            }
        } else {
            Toast.makeText(getContext(), getString(R.string.contact_erro), Toast.LENGTH_LONG).show();
            // Rebinding the row resets the tapped checkbox to the map's unchanged state.
            contactPersonAdapter.notifyItemChanged(position);
        }

    }

    @Override
    public void onViewRefresh() {
        super.onViewRefresh();
        // The selection is cleared so the next sync starts from nothing checked.
        contactPersonAdapter.clearSelection();
        showShortToastRes(R.string.toast_sync_complete);
    }

    @Override
    public void onToolbarRightClick(View v) {
        List<ContactPersonInfo> contacts = contactPersonAdapter.getSelectedContacts();

        // With nothing selected, the sync tap sends nothing.
        if (contacts.isEmpty()) {
            return;
        }
        getPresenter().syncContacts(contacts);
    }

    @Override
    public ContactsPresenter createPresenter() {
        return new ContactsPresenter(this);
    }

    @Override
    public void showContacts(List<ContactPersonInfo> contacts) {
        // The letter index is hidden when the list is empty, because it would have nothing to jump
        // to.
        if (contacts.isEmpty()) {
            viewEnglishLetter.setVisibility(View.GONE);
        } else {
            viewEnglishLetter.setVisibility(View.VISIBLE);
        }

        contactPersonAdapter.setList(contacts);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 3 rerun initData, which checks the permission again and
        // reloads; all other results are ignored.
        if (requestCode == 3){
            initData();
        }

    }
}
