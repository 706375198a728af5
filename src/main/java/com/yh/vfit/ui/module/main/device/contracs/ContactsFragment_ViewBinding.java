/*
 * Finds the contacts list and the letter index as required views and stores them in
 * ContactsFragment; unbind sets both back to null and throws if called a second time.
 */
package com.yh.vfit.ui.module.main.device.contracs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.EnglishLettersView;

public class ContactsFragment_ViewBinding implements Unbinder {

    private ContactsFragment target;

    @UiThread
    public ContactsFragment_ViewBinding(ContactsFragment target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, if the layout lacks that view or the view has a
        // different type.
        target.rvContactsList = Utils.findRequiredViewAsType(view, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
        target.viewEnglishLetter = Utils.findRequiredViewAsType(view, R.id.view_english_letter, "field 'viewEnglishLetter'", EnglishLettersView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContactsFragment target = this.target;
        // target is cleared on the first call, which is how a repeated unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContactsList = null;
        target.viewEnglishLetter = null;
    }
}
