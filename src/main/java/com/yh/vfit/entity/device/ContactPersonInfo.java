/*
 * Holds a contact's id, initials, name and phone number, and also acts as a Comparator that orders
 * contacts by their initials. compare ignores the receiving instance's own fields, so any
 * instance, including one built with the no-argument constructor, can be passed to a sort.
 */
package com.yh.vfit.entity.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactPersonInfo implements Comparator<ContactPersonInfo> {

    private String id;
    private String initials;
    private String name;
    private String phoneNumber;

    public ContactPersonInfo() {
    }

    /**
     * Sets only the initials; id, name and phone number stay null.
     */
    public ContactPersonInfo(String initials) {
        this.initials = initials;
    }

    public ContactPersonInfo(String id,String initials, String name, String phoneNumber) {
        this.id = id;
        this.initials = initials;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int compare(ContactPersonInfo contactPersonInfo, ContactPersonInfo t1) {
        int ret = 0;
        String py1 = contactPersonInfo.getInitials();
        String py2 = t1.getInitials();
        // Null or empty initials sort before non-empty ones, because Boolean.compare(false, true)
        // is -1. Two empty ones tie at 0.
        if(TextUtils.isEmpty(py1) || TextUtils.isEmpty(py2)) {
            return Boolean.compare(!TextUtils.isEmpty(py1), !TextUtils.isEmpty(py2));
        }else {
            boolean special1 = py1.equals("#");
            boolean special2 = py2.equals("#");
            if (special1 || special2) { // 此为自定义的特殊字符，表示排在其它全部字母的后面
                // Two "#" values tie at 0. A single "#" gives +1 or -1 through
                // Boolean.compare(true, false).
                return Boolean.compare(special1, special2);
            }
            // The remaining initials are ordered by the Locale.CHINA collation rules, and a
            // Collator instance is fetched on each call.
            Collator collator = Collator.getInstance(Locale.CHINA);
            return collator.compare(py1, py2);
        }

    }



    public String getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    @Override
    public String toString() {
        // Omits id.
        return "ContactPersonInfo{" +
                "initials='" + initials + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
