/*
 * Tests the contacts page against a fake address book registered under the contacts authority. In
 * the first test one contact is chosen and sent to the watch as a 0x87 packet, the watch's answer
 * clears the choice, and a contact whose number is too long shows an error and cannot be chosen.
 * The other two tests check that lifting a finger at the foot of the letter bar keeps all rows,
 * and that a contact with no number is left out while the others stay listed. Each test waits by
 * idling the looper until the list has its four rows.
 */
package com.yh.vfit.ui.module.main.device.contracs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.EnglishLettersView;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vfithost.SimulatedWatch;

/**
 * Contacts: the phone's contacts are listed; one chosen is sent to the watch (0x87) and the
 * watch's answer ends the sync; a contact whose number is too long for the watch cannot be chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    /** The phone's address book: two people, the second with a 17-digit number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A query for the contacts URI returns the people; any other query is taken as a phone
            // lookup whose first selection argument is the contact id, so args must not be null
            // there.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor people = new MatrixCursor(new String[]{"_id", ContactsContract.Contacts.DISPLAY_NAME});
                people.addRow(new Object[]{"1", "Anna"});
                people.addRow(new Object[]{"2", "Bert"});
                return people;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Contact id "1" (Anna) gets a number with spaces; every other id gets the
            // 17-character number with its plus sign, the one the watch cannot take.
            phones.addRow(new Object[]{"1".equals(args[0]) ? "0151 2345 678" : "+4915112345678901"});
            return phones;
        }

        /**
         * The book is read-only: type, insert, delete and update do nothing.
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chosenContactIsSentAndTooLongNumberRefused() {
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "ContactsFragment")) {
            DeviceActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rv_contacts_list);
            // The list fills only as the looper runs, so the loop idles up to 20 times until four
            // rows appear; the assert below fails if they never do.
            for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 4; i++) {
                WatchLink.idle();
            }
            assertEquals(4, list.getAdapter().getItemCount()); // header A, Anna, header B, Bert
            // Row 3 is Bert with the long number: tapping it must raise the contact_erro toast and
            // leave the sync button unclickable.
            checkBox(list, 3).performClick();
            assertEquals(activity.getString(R.string.contact_erro), ShadowToast.getTextOfLatestToast());
            View sync = activity.findViewById(R.id.tv_toolbar_right);
            assertFalse(sync.isClickable());

            // Row 1 is Anna; choosing her makes sync clickable.
            checkBox(list, 1).performClick();
            assertTrue(sync.isClickable());
            sync.performClick();
            WatchLink.idle();

            List<byte[]> sent = WatchLink.commands(watch, 0x87);
            assertEquals(1, sent.size());
            byte[] packet = sent.get(0);
            assertEquals(1, packet[1]); // one contact in the packet
            // Byte 2 holds the name's byte length and the name follows from byte 3: for "Anna"
            // that is 4 bytes at indices 3 to 6.
            assertEquals("Anna", new String(packet, 3, packet[2], StandardCharsets.UTF_8));
            // the watch's answer (0x87) ends the sync: the choice is cleared
            ContactPersonAdapter adapter = (ContactPersonAdapter) list.getAdapter();
            // The choice clears only after the watch's answer has been handled, so the loop idles
            // up to 20 times before asserting.
            for (int i = 0; i < 20 && !adapter.getSelectedContacts().isEmpty(); i++) {
                WatchLink.idle();
            }
            assertTrue(adapter.getSelectedContacts().isEmpty());
        }
    }

    @Test
    public void releasingAtTheFootOfTheLetterBarKeepsTheListShown() {
        try (ActivityController<DeviceActivity> controller = openContacts(PhoneBook.class)) {
            DeviceActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rv_contacts_list);
            EnglishLettersView letters = activity.findViewById(R.id.view_english_letter);
            // the finger slides down the letter bar and lifts on its bottom edge
            long now = SystemClock.uptimeMillis();
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the
            // finger goes down at (10, 10) and lifts at y equal to the bar's full height, its
            // bottom edge.
            letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            letters.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, letters.getHeight(), 0));
            assertEquals(4, list.getAdapter().getItemCount());
        }
    }

    /** The same address book with a third person, Carl, whose one phone row has no number. */
    public static class PhoneBookWithEmptyNumber extends PhoneBook {
        /**
         * Adds Carl with id 3, whose phone lookup returns one row holding a null number; every
         * other query goes to PhoneBook unchanged.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                // The cast holds because PhoneBook answers the contacts URI with a MatrixCursor.
                MatrixCursor people = (MatrixCursor) super.query(uri, projection, selection, args, sortOrder);
                people.addRow(new Object[]{"3", "Carl"});
                return people;
            }
            if ("3".equals(args[0])) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{null});
                return phones;
            }
            return super.query(uri, projection, selection, args, sortOrder);
        }
    }

    @Test
    public void contactWithoutNumberLeavesTheOthersListed() {
        try (ActivityController<DeviceActivity> controller = openContacts(PhoneBookWithEmptyNumber.class)) {
            DeviceActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rv_contacts_list);
            // Still four rows: Carl gets neither a row nor a C header.
            assertEquals(4, list.getAdapter().getItemCount()); // header A, Anna, header B, Bert
        }
    }

    /** Opens the contacts page on the given address book and lets its list fill. */
    private static ActivityController<DeviceActivity> openContacts(Class<? extends ContentProvider> book) {
        // Sets up the book, the permission and a connected watch the same way as the first test,
        // then waits at most 20 idles for four rows and returns the controller, which the caller
        // closes.
        Robolectric.setupContentProvider(book, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        WatchLink.connect();
        ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "ContactsFragment");
        RecyclerView list = controller.get().findViewById(R.id.rv_contacts_list);
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 4; i++) {
            WatchLink.idle();
        }
        return controller;
    }

    private static View checkBox(RecyclerView list, int position) {
        // The list is laid out by hand so the row at this position is bound, and the checkbox
        // inside that row is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_contact_person);
    }
}
