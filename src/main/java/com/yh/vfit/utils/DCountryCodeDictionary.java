/*
 * Maps lowercase two-letter language codes to the same code in uppercase, for example "ja" to
 * "JA", filled by loadDefaults from the constructor. addEntry uses put, so adding an existing key
 * replaces its value. Seventeen languages are listed.
 */
package com.yh.vfit.utils;

import java.util.HashMap;
import java.util.Map;

public class DCountryCodeDictionary {
    private final Map<String, String> dictionary;

    private static DCountryCodeDictionary instance = null;

    public DCountryCodeDictionary() {
        this.dictionary = new HashMap<>();
        loadDefaults();
    }

    public void addEntry(String key, String value) {
        dictionary.put(key, value);
    }

    public final void loadDefaults() {
        addEntry("zh","ZH");
        addEntry("en","EN");
        addEntry("ar",	"AR");
        addEntry("de",	"DE");
        addEntry("es",	"ES");
        addEntry("fr",	"FR");
        addEntry("it",	"IT");
        addEntry("ja",	"JA");
        addEntry("ko",	"KO");
        addEntry("ru",	"RU");
        addEntry("vi",	"VI");
        addEntry("pt",	"PT");
        addEntry("hi",	"HI");
        addEntry("th",	"TH");
        addEntry("fa",	"FA");
        addEntry("tr",	"TR");
        addEntry("id",	"ID");
    }
}
