/*
 * Lists the phone's contacts with their numbers and, after a confirmation dialog, sends the
 * checked entries to a paired watch over Bluetooth. On creation the screen sets up the list and
 * the sync button. initData then registers a Bluetooth listener and streams contacts from the
 * contacts provider on an IO thread, adding one batch per contact to the adapter on the main
 * thread. Tapping sync turns the adapter's selection into K6 contact items and sends them once the
 * user confirms. onDestroy undoes both setup steps: it unregisters the listener and disposes the
 * loading stream.
 */
package cn.dradanor.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_SendContactPerson;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.ContactPerson;
import cn.ralravik.util.L;
import cn.dradanor.view.adapter.ContactPersonAdapter;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives Bluetooth messages through K6BlueHandler.ReceiveBlueDataListener while registered,
 * which is from initData until onDestroy.
 */
public class V2ContactPersonActivity extends AppCompatActivity implements View.OnClickListener, K6BlueHandler.ReceiveBlueDataListener {
    View rootView;
    private ContactPersonAdapter contactPersonAdapter;
    /**
     * Handle to the contact-loading stream, set in onSubscribe. Disposing it makes the row loop in
     * initData stop, so the cursor is closed early when the screen goes away.
     */
    private Disposable contactsDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_person);
        TextView tv_contact_person_sync = findViewById(R.id.tv_contact_person_sync);
        rootView = findViewById(R.id.root_view);
        // Must run after rootView is looked up, because the immersion bar uses that view as its
        // title bar.
        initImmersionBar();
        RecyclerView rv_contact_person_list = findViewById(R.id.rv_contact_person_list);
        tv_contact_person_sync.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_contact_person_list.setLayoutManager(mLayoutManager);
        contactPersonAdapter = new ContactPersonAdapter(R.layout.item_contact_person);
        rv_contact_person_list.setAdapter(contactPersonAdapter);
        initData();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(rootView)
                .init();
    }

    private void initData() {
        // Paired with removeBlueListen in onDestroy.
        App.getInstance().addBlueListen(this);
        V2ContactPersonActivity activity = this;
        Observable
                .create((ObservableEmitter<Cursor> emitter) -> {
                    // Queries every contact, sorted by display name with locale-aware collation. A
                    // null cursor means nothing is emitted.
                    final Cursor phones = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name COLLATE LOCALIZED");
                    if (phones != null) {
                        // The same cursor object is emitted once per row, so the next step must
                        // read its columns before this loop advances. Checking isDisposed lets a
                        // dispose from onDestroy stop the walk, and the cursor is still closed
                        // afterwards.
                        while (phones.moveToNext() && !emitter.isDisposed()) {
                            emitter.onNext(phones);
                        }
                        phones.close();
                    }
                })
                .concatMap((Function<Cursor, ObservableSource<List<ContactPerson>>>) phones -> {
                    final List<ContactPerson> contacts = new ArrayList<>();
                    String contactId = phones.getString(phones
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    //获取联系人姓名
                    String name = phones.getString(phones
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // Looks up the phone-number rows that belong to this contact ID.
                    Cursor email = activity.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                                    + contactId, null, null);
                    if (email != null) {
                        int i = 0;
                        while (email.moveToNext()) {
                            // Spaces are stripped from the number, so "123 456" is stored as
                            // "123456".
                            String emailName = email
                                    .getString(email
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "");
                            // The first number keeps the bare contact ID. Later ones get the loop
                            // index appended as text, so contact 12 with three numbers gets IDs
                            // 12, 121 and 122, which keeps the entries apart in the list.
                            if (i == 0) {
                                contacts.add(new ContactPerson(contactId, name, emailName));
                            } else {
                                contacts.add(new ContactPerson(contactId + i, name, emailName));
                            }
                            i++;
                        }
                        email.close();
                    }
                    return Observable.just(contacts);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ContactPerson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        contactsDisposable = d;
                    }

                    @Override
                    public void onNext(List<ContactPerson> contacts) {
                        // Appends each contact's entries as they arrive, so the list fills in
                        // progressively in name order.
                        contactPersonAdapter.addData(contacts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query ends loading. Entries already added stay in the list.
                        L.e("V2ContactPersonActivity", "load contacts failed: " + e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the sync text view has this listener, so any click here is a sync request. With
        // nothing checked, it returns without showing a dialog.
        List<ContactPerson> listSelect = contactPersonAdapter.getListSelect();
        if (listSelect.isEmpty()) {
            return;
        }
        // The payload is built from the selection at tap time, before the dialog opens. It holds
        // the name and phone of each checked entry.
        ArrayList<K6_SendContactPerson.K6ContactPersonItem> list1 = new ArrayList<>();
        for (ContactPerson contactPerson : listSelect) {
            list1.add(new K6_SendContactPerson.K6ContactPersonItem(contactPerson.getName(), contactPerson.getPhone()));
        }
        V2ContactPersonActivity context = this;
        secondLevelConfirmDialog(this, (dialog, which) -> {
            // Runs only on confirm. Sending and clearing the checks happen together, so cancelling
            // keeps the selection.
            K6BlueTools.sendContactPerson(new K6_SendContactPerson(list1));
            context.contactPersonAdapter.clearChecked();
        });
    }

    /**
     * 二级确认框
     */
    private void secondLevelConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);

        // On API 21 and above, the builder is replaced by one using the AppCompat light alert
        // theme. Older versions keep the default theme.
        if (Build.VERSION.SDK_INT >= 21) {
            normalDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);

        }
        // 设置Dialog的标题
        normalDialog.setTitle("提示");
        // 设置Dialog的内容
        normalDialog.setMessage("确定要同步联系人吗？");
        // Not cancelable, so back presses and outside taps don't close it. The cancel button's
        // null listener simply dismisses it.
        normalDialog.setCancelable(false);
        // 设置Dialog的确定按钮
        normalDialog.setPositiveButton("确认", listener);
        // 设置Dialog的取消按钮
        normalDialog.setNegativeButton("取消", null);
        // 显示Dialog
        normalDialog.create().show();
    }

    @Override
    public void OnDataReceived(Message message) {
        // The handler compares message.what against this string's hashCode. A match is only
        // logged.
        if (message.what == "SEND_ADDRESS_BOOK_k6".hashCode()) {

            L.e("rd95", "OnDataReceived: + message = message.what=SEND_ADDRESS_BOOK_k6");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here and disposing the stream stop the app-wide listener list and the IO
        // work from holding on to this destroyed screen.
        App.getInstance().removeBlueListen(this);
        if (contactsDisposable != null) {
            contactsDisposable.dispose();
        }
    }
}
