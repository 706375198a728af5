package com.yh.vfit.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Turns Chinese characters into pinyin (latin letters without tones) for sorting and searching
 * names; other characters pass through.
 */
public class CharacterParserUtils {

    private static Transliterator transliterator;

    private static synchronized String toLatin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text == null ? "" : text);
    }

    /** Full pinyin of the text, syllables run together, lower case. */
    public static String getPinyin(String text) {
        return toLatin(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /** Same as getPinyin: the spelling of the text in latin letters. */
    public static String getSpelling(String text) {
        return getPinyin(text);
    }

    /** The first letter of each syllable, lower case. */
    public static String getPinyinAbbreviation(String text) {
        StringBuilder sb = new StringBuilder();
        for (String word : toLatin(text).trim().split("\\s+")) {
            if (!word.isEmpty()) {
                sb.append(word.charAt(0));
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }
}
