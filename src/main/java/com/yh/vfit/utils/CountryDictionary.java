/*
 * Builds a fixed map from name keys to language-COUNTRY tags such as "fr-FR", filled once by
 * populate from the constructor. HashMap keys are case-sensitive, so the one capitalised key
 * matches only that exact spelling.
 */
package com.yh.vfit.utils;

import java.util.HashMap;
import java.util.Map;

public class CountryDictionary {
    private final Map<String, String> dictionary;

    private static CountryDictionary instance = null;
    public CountryDictionary() {
        dictionary = new HashMap<>();
        populate();
    }

    public final void populate() {
        dictionary.put("aiying", "zh-CN");
        dictionary.put("abby", "en-US");
        dictionary.put("clara", "fr-FR");
        dictionary.put("hanna", "de-DE");
        dictionary.put("waan", "th-TH");
        dictionary.put("camila", "es-ES");
        dictionary.put("perla", "it-IT");
        dictionary.put("masha", "ru-RU");
        dictionary.put("Kyong", "ko-KR");
        dictionary.put("tien", "vi-VN");
        dictionary.put("tomoka", "ja-JP");
        dictionary.put("indah", "id-ID");
        dictionary.put("farah", "ms-MY");
        dictionary.put("tala", "fil-PH");
    }

}
