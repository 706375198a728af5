/*
 * Declares the contacts screen's roles: the view shows a contact list, the presenter receives that
 * list once it is loaded, and the model declares no methods.
 */
package com.yh.vfit.ui.module.main.device.contracs;

import com.yh.vfit.entity.device.ContactPersonInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

public interface ContactsContract {

    interface IContractsModel {

    }

    interface IContractsView extends BaseContract.IBaseView {
        void showContacts(List<ContactPersonInfo> contacts);
    }

    interface IContractsPresenter extends BaseContract.IBasePresenter {
        void onContactsLoaded(List<ContactPersonInfo> contacts);
    }
}
