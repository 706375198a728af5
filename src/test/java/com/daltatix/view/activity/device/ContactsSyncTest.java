/*
 * Serves the phone's contacts to V2ContactPersonActivity through a ContentProvider registered
 * under the ContactsContract authority, then picks rows and syncs them to the SimK6Watch from
 * WatchLink. The list fills asynchronously, so each test polls for up to 5 seconds, with
 * WatchLink.idle() and a 20 ms sleep per round, until the adapter holds its rows. row() lays the
 * list out so view holders exist, and tapping a row's check box picks it. The sync button and the
 * dialog's positive button then send a type 0x87 packet, which the tests read back from the watch.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.contact.ContactPersonAdapter;
import com.daltatix.view.activity.device.contact.V2ContactPersonActivity;
import com.ralravik.App;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Contacts: the phone's contacts are listed; one whose number is too long for the watch is
 * refused; a picked one is sent to the watch's address book after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContactsSyncTest {

    /** The phone's address book: two contacts, Bob's number longer than the watch takes. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each row holds an id, a display name and a number; the ids are the contact_id values the
         * phone query filters on.
         */
        private static final String[][] PEOPLE = {{"1", "Ann", "123 456"}, {"2", "Bob", "+44 1234 5678 9012 345"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Paths under /data/phones are the Phone data table that
            // CommonDataKinds.Phone.CONTENT_URI names. Any other path is answered as the contacts
            // table, with only _id and display_name.
            boolean phones = uri.getPath().startsWith("/data/phones");
            MatrixCursor cursor = new MatrixCursor(phones
                    ? new String[]{"contact_id", "display_name", "data1"} : new String[]{"_id", "display_name"});
            for (String[] p : people()) {
                if (!phones) {
                    cursor.addRow(new Object[]{p[0], p[1]});
                } else if (selection == null || selection.equals("contact_id=" + p[0])) {
                    // Reached for a phone query with no selection, or with one that is exactly the
                    // string "contact_id=N". A selection written any other way, or one using
                    // selectionArgs, yields an empty cursor.
                    cursor.addRow(new Object[]{p[0], p[1], p[2]});
                }
            }
            return cursor;
        }

        /**
         * Row source that query reads through, so a subclass such as BlankNumberBook swaps the
         * data while reusing query.
         */
        String[][] people() {
            return PEOPLE;
        }

        /**
         * Type, insert, delete and update calls are answered with null or 0, so the provider only
         * serves reads.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** An address book whose only number is blank. */
    public static class BlankNumberBook extends PhoneBook {
        @Override
        String[][] people() {
            // The single space is expected to reach the watch trimmed to a number of length 0.
            return new String[][]{{"3", "Cid", " "}};
        }
    }

    @Test
    public void contactWithBlankNumberIsSentWithAnEmptyNumber() {
        // The provider is registered before the screen is built, so it is in place when the screen
        // queries contacts.
        Robolectric.setupContentProvider(BlankNumberBook.class, ContactsContract.AUTHORITY);
        SimK6Watch watch = WatchLink.connect();
        V2ContactPersonActivity screen = Robolectric.buildActivity(V2ContactPersonActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_contact_person_list);
        ContactPersonAdapter adapter = (ContactPersonAdapter) list.getAdapter();
        for (long end = SystemClock.uptimeMillis() + 5000; adapter.getData().isEmpty() && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }
        row(list, 0).performClick();
        screen.findViewById(R.id.tv_contact_person_sync).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WatchLink.idle();

        CEDevData sent = WatchLink.lastReceived(watch, 0x87);
        assertNotNull(sent);
        // packet 1, one contact: name length 3, "Cid", number length 0
        assertArrayEquals(new byte[]{1, 1, 3, 'C', 'i', 'd', 0}, sent.getData());
    }

    @Test
    public void pickedContactIsSentAndTooLongNumberIsRefused() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        SimK6Watch watch = WatchLink.connect();
        V2ContactPersonActivity screen = Robolectric.buildActivity(V2ContactPersonActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_contact_person_list);
        ContactPersonAdapter adapter = (ContactPersonAdapter) list.getAdapter();
        for (long end = SystemClock.uptimeMillis() + 5000; adapter.getData().size() < 2 && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }
        assertEquals(2, adapter.getData().size());

        // Row 1 is Bob. Tapping him shows the contact_erro toast and leaves his box unchecked, so
        // only Ann ends up picked.
        row(list, 1).performClick();
        assertEquals(screen.getString(R.string.contact_erro), ShadowToast.getTextOfLatestToast());
        assertFalse(row(list, 1).isChecked());
        row(list, 0).performClick();
        assertEquals("100/1", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());

        screen.findViewById(R.id.tv_contact_person_sync).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WatchLink.idle();

        CEDevData sent = WatchLink.lastReceived(watch, 0x87);
        assertNotNull(sent);
        // Byte 1 is the contact count, 1 here as in the blank-number case. The body is decoded as
        // ISO-8859-1, so each byte maps to one character, and Ann's number appears as 123456 with
        // its space dropped.
        assertEquals(1, sent.getData()[1]);
        String body = new String(sent.getData(), StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("Ann") && body.contains("123456"));
        assertFalse(body.contains("Bob"));
    }

    /**
     * Measures and lays the list out at 1080 by 1920 before each lookup. Without a layout pass the
     * RecyclerView has bound no holders, and findViewHolderForAdapterPosition returns null.
     */
    private static CheckBox row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_contact_person);
    }

    /**
     * Restores the interrupt flag rather than swallowing it, so callers can still see the
     * interruption.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
