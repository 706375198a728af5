/*
 * Works per edit: filter measures the room left once the replaced span is removed, lets edits that
 * fit through, and otherwise calls the optional listener before trimming the inserted text.
 */
package com.ralravik.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps an entry to at most maxLength characters and tells the caller when an
 * input had to be cut.
 */
public class LengthFilter implements InputFilter {

    public interface OnOverLengthListener {
        void onOverLength();
    }

    private final int maxLength;
    private final OnOverLengthListener listener;

    public LengthFilter(int maxLength, OnOverLengthListener listener) {
        this.maxLength = maxLength;
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left. With maxLength 5 and dest "abcd", nothing replaced, keep is 5-4=1, so
        // inserting "xyz" keeps only "x". Returning null accepts the edit unchanged.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (listener != null) {
            listener.onOverLength();
        }
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // If the cut ends on a high surrogate, that char is dropped too, so a surrogate pair is
        // never split. This leaves "" when nothing else remains.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
