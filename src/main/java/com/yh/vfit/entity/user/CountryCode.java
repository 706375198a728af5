/*
 * Models a country entry with a name, a code and an initial, and also serves as its own
 * Comparator, so any instance can sort a list of entries by name, one character at a time, with
 * Chinese-locale collation.
 */
package com.yh.vfit.entity.user;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class CountryCode implements Comparator<CountryCode> {
    private String name;
    private String code;
    private String initial;

    public CountryCode(){}
    public CountryCode(String initial){
        this.initial = initial;
    }

    public CountryCode(String name, String code, String initial) {
        this.name = name;
        this.code = code;
        this.initial = initial;
    }

    @Override
    public int compare(CountryCode o1, CountryCode o2) {
        // split with an empty regex yields one string per char, so "ab" becomes [a, b]; a null
        // name throws here.
        String[] strings0 = o1.getName().split("");
        String[] strings1 = o2.getName().split("");
        for (int i = 0; i < Math.min(strings0.length, strings1.length); i++) {
            if (!strings0[i].equals(strings1[i])) {
                // Only the first differing character pair is collated, so the characters after it
                // never affect the order.
                Collator instance = Collator.getInstance(Locale.CHINA);
                return instance.compare(strings0[i], strings1[i]);
            } else {

                // Reached only while every shared character has matched; at the last shared index
                // the shorter name sorts first, e.g. "ab" against "abc" gives 2 - 3 = -1.
                if (i == Math.min(strings0.length, strings1.length) - 1
                        && strings0.length != strings1.length
                ) {
                    return strings0.length - strings1.length;
                }
            }
        }
        return 0;
    }

    public String getCode() {
        return code;
    }

    /**
     * Throws NullPointerException when initial is null, as it is after the no-arg constructor.
     */
    public String getInitialUpperCase() {
        return initial.toUpperCase();
    }

    public String getName() {
        return name;
    }
    @NonNull
    @Override
    public String toString() {
        return "CountryCode{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", initial='" + initial + '\'' +
                '}';
    }
}
