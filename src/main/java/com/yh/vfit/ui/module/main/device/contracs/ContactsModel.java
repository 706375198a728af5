/*
 * Reads the phone's contacts into one entry per phone number, and sends selected contacts to the
 * device one packet at a time. loadContacts runs queryContacts on an IO thread and hands the list
 * to the presenter on the main thread. sendContacts builds all packets up front and sends the
 * first one. Each matching device answer with a true state sends the next packet; after the last
 * packet is acknowledged, or when an answer fails, the presenter's onViewAction is called.
 * listBuffer and currentSendPosition are shared between sendContacts and onDeviceAnswer.
 */
package com.yh.vfit.ui.module.main.device.contracs;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import com.yh.vfit.api.BaseObserver;
import com.yh.vfit.entity.device.ContactPersonInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.CharacterParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import s9.f;

public class ContactsModel extends BluetoothModel<ContactsContract.IContractsPresenter> implements ContactsContract.IContractsModel {

    /**
     * Packets of the transfer in progress, replaced by each sendContacts call; null until the
     * first call.
     */
    private List<byte[]> listBuffer;
    /**
     * Index of the packet last sent; onDeviceAnswer advances it before each following send.
     */
    private int currentSendPosition;

    public ContactsModel(ContactsContract.IContractsPresenter presenter) {
        super(presenter);
    }

    /**
     * Contacts are sorted by display name using localized collation. Each contact's initial is the
     * upper-cased result of CharacterParserUtils.getSpelling on the name's first character, or "#"
     * when the name is empty or the spelling is empty.
     */
    public static ObservableSource queryContacts(ContentResolver resolver) throws Exception {

        Cursor cursor = resolver.query(android.provider.ContactsContract.Contacts.CONTENT_URI, null, null, null, android.provider.ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED");
        List<ContactPersonInfo> contacts = new ArrayList<>();

        if (cursor != null) {

            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Contacts.DISPLAY_NAME));

                String initial = null;
                if (!TextUtils.isEmpty(name)) {
                    initial = (CharacterParserUtils.getSpelling(name.substring(0, 1))).toUpperCase();
                }
                if (TextUtils.isEmpty(initial)) {
                    initial = "#";
                }
                f.b((TextUtils.isEmpty(name) ? "" : name.substring(0, 1)) + "---" + initial);

                int number = 0;
                // One phone query runs per contact, filtered by that contact's id; a contact with
                // no numbers adds no entry.
                Cursor phones = resolver.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
                if (phones != null) {
                    while (phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // A null number is skipped without using up an index, so ids stay
                        // consecutive.
                        if (phoneNumber == null) {
                            continue;
                        }
                        // Only spaces are removed; other separators stay in the number.
                        phoneNumber = phoneNumber.replace(" ", "");
                        // The first number keeps the contact id, and later ones append their index
                        // as text; for example, id 12 with three numbers gives ids 12, 121 and
                        // 122.
                        if (number == 0){
                            contacts.add(new ContactPersonInfo(contactId, initial, name, phoneNumber));
                        }else {
                            contacts.add(new ContactPersonInfo(contactId + number, initial, name, phoneNumber));
                        }
                        ++number;
                    }
                    phones.close();
                }
            }
            cursor.close();
        }
        // The whole list is emitted as a single item; a null cursor gives an empty list.
        return Observable.just(contacts);
    }

    public void loadContacts(ContentResolver resolver) {
        // concatMap on a single resolver moves the query onto the IO scheduler set below, and the
        // result is delivered on the main thread.
        Observable.just(resolver)
                .concatMap(resolver1 -> queryContacts(resolver1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ContactPersonInfo>>(this) {
                    @Override
                    public void accept(List<ContactPersonInfo> contactList) {
                        ContactsContract.IContractsPresenter presenter = getPresenter();
                        presenter.onContactsLoaded(contactList);
                    }
                });
    }

    public void sendContacts(List<ContactPersonInfo> contacts) {
        // Resetting the index and replacing the buffer means a new send starts over from the first
        // packet.
        currentSendPosition = 0;
        listBuffer = ProtocolAppToDevice.buildContactPackets(contacts);
        // An empty packet list sends nothing, so no answer arrives and onViewAction is not called.
        if (!listBuffer.isEmpty()) {
            bleManager.sendData(getDevice(), listBuffer.get(currentSendPosition));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        switch (event.getDataType()) {
            // 通讯录数据的应答，成功后继续发送下一包
            case 135:
                // The index advances only when the state is true. With 3 packets, answers one and
                // two send packets two and three; answer three moves the index to 3 and ends the
                // transfer. A false state ends it at once.
                if (event.isState() && ++currentSendPosition < listBuffer.size()) {
                    bleManager.sendData(getDevice(),listBuffer.get(currentSendPosition));
                } else {
                    getPresenter().onViewAction();
                }
                break;
        }
    }
}
