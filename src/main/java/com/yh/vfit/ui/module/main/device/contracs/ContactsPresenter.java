/*
 * Loads device contacts through ContactsModel, sorts them and puts one header entry before the
 * first contact of each initial, then hands the combined list to the view. It records each
 * header's list position in mapInitials. syncContacts passes a chosen list to the model for
 * sending. A loading indicator is shown before each model call.
 */
package com.yh.vfit.ui.module.main.device.contracs;

import android.content.ContentResolver;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.ContactPersonInfo;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsPresenter extends BluetoothPresenter<ContactsContract.IContractsView,ContactsModel>
        implements ContactsContract.IContractsPresenter {
    /**
     * Maps each initial to the index of its header in the last list passed to showContacts; it is
     * cleared and rebuilt on every load and returned directly by getMapInitials.
     */
    private Map<String,Integer> mapInitials=new HashMap<>();
    public ContactsPresenter(ContactsContract.IContractsView view) {
        super(view);
    }

    @Override
    public void onContactsLoaded(List<ContactPersonInfo> contactPersonList) {
        getView().dismissLoading();
        // Collections.sort reorders the caller's list in place using the ContactPersonInfo
        // comparator. Example: sorted initials A, A, B give [header A, A1, A2, header B, B1] and
        // the map A→0, B→3.
        Collections.sort(contactPersonList,new ContactPersonInfo());
        List<ContactPersonInfo> list=new ArrayList<>();
        mapInitials.clear();
        for (ContactPersonInfo contactPersonInfo: contactPersonList ){
            String initial=contactPersonInfo.getInitials();
            if (!mapInitials.containsKey(initial)) {
               ContactPersonInfo info= new ContactPersonInfo(initial);
               list.add(info);
               mapInitials.put(initial,list.size()-1);
            }
            list.add(contactPersonInfo);
        }
        getView().showContacts(list);
    }

    public Map<String, Integer> getMapInitials() {
        return mapInitials;
    }

    /**
     * onContactsLoaded dismisses the indicator shown here.
     */
    public void loadContacts(ContentResolver resolver){
        getView().showLoadingRes(R.string.loading_get_contact_person);
        getModel().loadContacts(resolver);
    }

    @Override
    public ContactsModel createModel() {
        return new ContactsModel(this);
    }

        public void syncContacts(List<ContactPersonInfo> list) {
        getView().showLoadingRes( R.string.synchronizing_data);
        getModel().sendContacts(list);
    }

}
