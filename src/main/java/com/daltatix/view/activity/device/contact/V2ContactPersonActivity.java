/*
 * Lists the phone's contacts, lets the user search and tick up to 100 of them, and sends the
 * ticked names and numbers to the connected device over K6BlueTools after a confirmation dialog.
 * On start, an RxJava chain reads contacts on an io thread and appends one batch per contact on
 * the main thread. Typing in the search box cancels that load and rebuilds the list synchronously
 * from the phone-number table. The activity registers as a Bluetooth data listener in initData and
 * unregisters in onDestroy. During a sync, synNumber counts device acknowledgements so the
 * progress dialog closes after the expected number.
 */
package com.daltatix.view.activity.device.contact;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_SendContactPerson;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.L;
import com.ralravik.util.ToastUtil;
import com.daltatix.dialog.AlarmDialog;
import com.daltatix.entity.ContactPerson;
import com.daltatix.service.K6BlueHandler;
import com.daltatix.vfit.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class V2ContactPersonActivity extends AppCompatActivity implements View.OnClickListener, K6BlueHandler.ReceiveBlueDataListener {
    Dialog dialog;
    EditText etSearch;
    /**
     * Acknowledgements received so far for the current sync; reset to 0 just before sending.
     */
    private int synNumber;
    /**
     * Holds the initial load chain; cleared when a search starts.
     */
    Observable observable;
    View mView;
    private ContactPersonAdapter contactPersonAdapter;
    private Handler handler = new Handler();
    /**
     * Subscription of the initial load, disposed when the user types and when the activity is
     * destroyed.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_person);
        TextView tvContactPersonSync = findViewById(R.id.tv_contact_person_sync);
        etSearch = findViewById(R.id.et_search);
        SpannableString spannableString = new SpannableString(getString(R.string.antistop_query));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        // The hint is drawn at 13 dp whatever the field's own text size is.
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(spannableString);
        TextView tvCount = findViewById(R.id.tv_count);
        mView = findViewById(R.id.root_view);

        TextView tvTitle = (TextView) findViewById(R.id.base_title_tv);
        tvTitle.setText(getString(R.string.equipment_contact_person));
        ImageButton imgBtn = (ImageButton) findViewById(R.id.base_left_imgBtn);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initImmersionBar();

        RecyclerView recyclerView = findViewById(R.id.rv_contact_person_list);
        tvContactPersonSync.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        contactPersonAdapter = new ContactPersonAdapter(this, R.layout.item_contact_person);
        recyclerView.setAdapter(contactPersonAdapter);
        initData();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A queued search is dropped and the background load is stopped so it cannot
                // append to the search results; a fresh search then runs on the next main-loop
                // turn.
                handler.removeCallbacks(runnable);
                if (disposable != null) disposable.dispose();
                observable = null;
                handler.post(runnable);
            }
        });

        contactPersonAdapter.setOnCheckBoxClickListener(new ContactPersonAdapter.OnCheckBoxClickListener() {
            @Override
            public void onClick(int number) {
                    // The label shows the fixed limit followed by the current selection count, for
                    // example "100/3" after three ticks.
                    tvCount.setText("100/" + number);
            }

            @Override
            public void exceedCount() {
                ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string.exceed_count));
            }
        });
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mView).init();
    }

    private void initData() {
        // Registered before loading so sync acknowledgements reach OnDataReceived; removed again
        // in onDestroy.
        App.getInstance().addBlueListen(V2ContactPersonActivity.this);
        (observable = Observable.create((ObservableOnSubscribe<Cursor>) emitter -> {
            // One row per contact, ordered by display name with locale-aware collation; a null
            // cursor emits nothing.
            Cursor cursor = this.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name COLLATE LOCALIZED");
            if (cursor == null) {
                return;
            }
            // The same cursor object is emitted for every row. This relies on concatMap mapping
            // each row during onNext, before moveToNext moves the cursor on. Disposal stops the
            // loop at the next row.
            while (cursor.moveToNext() && !emitter.isDisposed()) {
                emitter.onNext(cursor);
            }
            cursor.close();
        })).concatMap((Function<Cursor, ObservableSource<List<ContactPerson>>>) cursor -> {
            List<ContactPerson> contactPersonList = new ArrayList<>();
            String _id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // A second query per contact fetches all of that contact's phone numbers by contact
            // id.
            Cursor phonesCursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + _id, null, null);
            if (phonesCursor != null) {
                int n = 0;
                while (phonesCursor.moveToNext()) {
                    String number = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Rows with no number are skipped, and numbers are stored without spaces.
                    if (number == null) continue;
                    number = number.replace(" ", "");
                    // The first number keeps the contact id and later ones append the counter as
                    // text; for example id "42" with three numbers gives "42", "421", "422".
                    if (n == 0) {
                        contactPersonList.add(new ContactPerson(_id, name, number));
                    } else {
                        contactPersonList.add(new ContactPerson(_id + n, name, number));
                    }
                    n++;
                }
                phonesCursor.close();
            }
            // A contact with no numbers yields an empty list, which adds nothing.
            return Observable.just(contactPersonList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ContactPerson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<ContactPerson> listContactPerson) {
                        // A batch is skipped when its first entry matches an existing row by name
                        // and phone, so the same contact does not appear twice. Otherwise the
                        // batch is appended once the loop reaches the last row.
                        if (contactPersonAdapter.getData().size() > 0 && listContactPerson.size() > 0) {
                            for (int i = 0; i < contactPersonAdapter.getData().size(); i++) {
                                if (contactPersonAdapter.getData().get(i).getName().equals(listContactPerson.get(0).getName())
                                        && contactPersonAdapter.getData().get(i).getPhone().equals(listContactPerson.get(0).getPhone())) {
                                    return;
                                } else if (i == contactPersonAdapter.getData().size() - 1) {
                                    contactPersonAdapter.addData(listContactPerson);
                                }
                            }
                        } else {
                            contactPersonAdapter.addData(listContactPerson);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the sync label uses this listener; an empty selection does nothing.
        List<ContactPerson> listSelect = contactPersonAdapter.getListSelect();
        if (listSelect.isEmpty()) {
            return;
        }
        // Items are built from the selection as it stands at the tap, before the dialog opens.
        List<K6_SendContactPerson.K6ContactPersonItem> contactPersonItems = new ArrayList<>();
        for (ContactPerson contactPerson : listSelect) {
            contactPersonItems.add(new K6_SendContactPerson.K6ContactPersonItem(contactPerson.getName(), contactPerson.getPhone()));
        }
        secondLevelConfirmDialog(V2ContactPersonActivity.this, (dialog, which) -> {
            // The counter is reset before sending so only acknowledgements for this sync are
            // counted.
            synNumber = 0;
            K6BlueTools.sendContactPerson(new K6_SendContactPerson(contactPersonItems));
            loadingSync();
        });
    }

    private void secondLevelConfirmDialog(Context context, DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder AlertDialogBuilder = new AlertDialog.Builder(context);
        // On API 21 and later the AppCompat light alert theme replaces the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialogBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        }

        AlertDialogBuilder.setTitle(getString(R.string.prompt));
        AlertDialogBuilder.setMessage(getString(R.string.sync_contacts));
        // The dialog can only be closed with a button; Cancel closes it without sending.
        AlertDialogBuilder.setCancelable(false);
        AlertDialogBuilder.setPositiveButton(getString(R.string.CE_Affirm), onClickListener);
        AlertDialogBuilder.setNegativeButton(getString(R.string.CE_Cancel), null);
        AlertDialogBuilder.create().show();
    }

    Dialog dialogSync;

    @Override
    public void OnDataReceived(Message message) {
        switch (message.what) {
            // acknowledgement of an address book packet sent to the device
            case 1397142047:
                L.e("rd95", "OnDataReceived: + message = message.what=SEND_ADDRESS_BOOK_k6");
                Log.d("V2ContactPersonActivity", "选择联系人数量" + contactPersonAdapter.getListSelect().size());
                // Integer division gives the number of acknowledgements to wait for after the
                // first. With 25 selected, (25 - 1) / 10 = 2, so the first two acknowledgements
                // raise synNumber to 1 and 2, and the third closes the dialog. That is one
                // acknowledgement per ten contacts, rounded up.
                if ((contactPersonAdapter.getListSelect().size() - 1) / 10 > synNumber) {
                    synNumber++;
                } else {
                    stopLoadingSync();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so the app's listener list no longer holds this
        // activity.
        App.getInstance().removeBlueListen(V2ContactPersonActivity.this);
        // Stops the contacts read if it is still running.
        if (disposable != null) disposable.dispose();
    }

    /**
     * Runs the search on the main thread with the field's current text.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            search(etSearch.getText().toString());
        }
    };

    @SuppressLint("Range")
    private void search(String inputantistop) {
        Log.d("V2ContactPersonActivity", "antistop1" + " =" + inputantistop);
        List<ContactPerson> listSelect = contactPersonAdapter.getListSelect();
        // The list is rebuilt from scratch, starting with the ticked contacts so they stay visible
        // and checked whatever the query is.
        contactPersonAdapter.setNewInstance(null);
        if (listSelect.size() > 0) contactPersonAdapter.addData(listSelect);
        // The loading dialog is shown only for a non-empty query; an empty query matches every row
        // and lists all numbers again.
        if (!inputantistop.isEmpty()) loading();
        // Queries the phone-number table, so a contact with several numbers yields one row per
        // number.
        Cursor cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (number == null) continue;
                number = number.replace(" ", "");
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // The name is also matched without regard to case; the number check is a plain
                // substring test, so "555" matches "+15551234".
                boolean match_firstword = name.toLowerCase().contains(inputantistop.toLowerCase());
                if (name.contains(inputantistop) || number.contains(inputantistop) || match_firstword) {
                    Log.d("V2ContactPersonActivity", "antistop" + " =" + inputantistop);
                    Log.d("V2ContactPersonActivity", "名字" + name + "-电话" + number);
                    // The new row's id is the current list size as text and has no link to the
                    // contacts-provider id.
                    int id = contactPersonAdapter.getData().size();
                    ContactPerson contactPerson = new ContactPerson(String.valueOf(id), name, number);
                    // The row is appended only when no existing row has the same name and phone;
                    // the loop adds it when it reaches the last index.
                    if (id > 0) {
                        for (int i = 0; i < contactPersonAdapter.getData().size(); i++) {
                            if (contactPersonAdapter.getData().get(i).getName().equals(name)
                                    && contactPersonAdapter.getData().get(i).getPhone().equals(number)) {
                                break;
                            } else if (id - 1 == i) {
                                contactPersonAdapter.addData(contactPerson);
                            }
                        }
                    } else {
                        contactPersonAdapter.addData(contactPerson);
                    }
                }
            }
            cursor.close();
            if (!inputantistop.isEmpty()) stopLoading();
        }
    }

    /**
     * Loading dialog for searches, created on first use and reused after that.
     */
    public void loading() {
        if (dialog == null) {
            dialog = AlarmDialog.createLoadingDialog(V2ContactPersonActivity.this, getString(R.string.contacts_dialog));
        }
        dialog.show();
    }

    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A separate dialog for sync progress, created on first use and closed by stopLoadingSync from
     * OnDataReceived.
     */
    public void loadingSync() {
        if (dialogSync == null) {
            dialogSync = AlarmDialog.createLoadingDialog(V2ContactPersonActivity.this, getString(R.string.sync_contacts_dialog));
        }
        dialogSync.show();
    }

    public void stopLoadingSync() {
        if (dialogSync != null) {
            dialogSync.dismiss();
        }
        // The success toast is shown every time this runs, whether or not the dialog existed.
        ToastUtil.showToast(V2ContactPersonActivity.this, R.string.sync_contacts_succeed);
    }
}
