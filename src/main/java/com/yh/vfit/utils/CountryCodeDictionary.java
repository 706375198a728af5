/*
 * Maps a language code to the set of country codes that can follow it in a "language-COUNTRY"
 * locale. The map is filled from loadDefaults when an instance is built, and ChatHttpUtil uses the
 * lazily created shared instance. The queries answer whether a country is listed for a language,
 * and which country to choose when the device country isn't listed. Sets are HashSets, so "first
 * country" means hash iteration order, not the order of loadDefaults.
 */
package com.yh.vfit.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class CountryCodeDictionary {
    /**
     * A language key is created only inside addCountryCode, which adds a code right after, so
     * every stored set is non-empty.
     */
    private final Map<String, Set<String>> dictionary;
    private final Random random;
    /**
     * Factory used by computeIfAbsent; it ignores the key and returns a new empty HashSet.
     */
    public static Set createSet(String key) {
        return new HashSet();
    }

    private static CountryCodeDictionary instance = null;

    /**
     * The first call creates the instance. The null check is repeated inside the lock so two
     * threads arriving together don't both build one.
     */
    public static CountryCodeDictionary getInstance() {
        if (instance == null) {
            synchronized (CountryCodeDictionary.class) {
                if (instance == null) {
                    instance = new CountryCodeDictionary();
                }
            }
        }
        return instance;
    }
    /**
     * Each direct construction builds its own separate map, distinct from the shared instance.
     */
    public CountryCodeDictionary() {
        this.dictionary = new HashMap();
        this.random = new Random();
        loadDefaults();
    }
    public void addCountryCode(String language, String countryCode) {
        // Creates the set on a language's first use. Adding the same pair twice leaves one entry,
        // for example ("en","US") twice keeps a single "US".
        this.dictionary.computeIfAbsent(language,  s -> createSet(s));
        this.dictionary.get(language).add(countryCode);
    }
    /**
     * Unknown languages give false, and a language with exactly one country gives true for any
     * country asked. Example: ("de","AT") is true, because "de" lists only "DE".
     */
    public boolean containsCountryCode(String language, String countryCode) {
        Set<String> countryCodes = getCountryCodes(language);
        if (countryCodes == null || countryCodes.isEmpty()) {
            return false;
        }
        if (countryCodes.size() == 1) {
            String first = countryCodes.iterator().next();
            return true;
        }
        return countryCodes.contains(countryCode);
    }
    public Set<String> getCountryCodes(String language) {
        // An unknown language gets Collections.emptySet(), which is immutable and never null.
        return this.dictionary.getOrDefault(language, Collections.emptySet());
    }
    /**
     * Only bn, en, fr, ta and ar have their own fallback; every other language gets "CN" when it is
     * unknown or lists "CN", else its first listed country. These
     * values are used only when the language has several countries.
     */
    public String getDefaultCountry(String language) {
        if(language.equals("bn")){
            return "IN";
        }
        if(language.equals("en")){
            return "US";
        }
        if(language.equals("fr")){
            return "FR";
        }
        if(language.equals("ta")){
            return "IN";
        }
        if(language.equals("ar")){
            return "IL";
        }
        if(language.equals("ar")){
            return "IL";
        }
        Set<String> codes = getCountryCodes(language);
        // Example: "zh" lists TW and CN, so it gets "CN". "es" lists 20 countries without CN, so
        // it gets whichever its HashSet yields first.
        return codes.isEmpty() || codes.contains("CN") ? "CN" : getFirstCountry(language);
    }
    /**
     * Returns null for an unknown language. ChatHttpUtil calls it only when the language has one
     * country, where the result is that country.
     */
    public String getFirstCountry(String language) {
        Set<String> countryCodes = this.dictionary.get(language);
        if (countryCodes != null && !countryCodes.isEmpty()) {
            return countryCodes.iterator().next();
        }
        return null;
    }
    /**
     * Calling addCountryCode several times for one language collects several countries. "yue" is
     * paired with "Hant-HK", so the locale built from it in ChatHttpUtil reads "yue-Hant-HK".
     */
    public final void loadDefaults() {
        addCountryCode("af", "ZA");
        addCountryCode("am", "ET");
        addCountryCode("hy", "AM");
        addCountryCode("az", "AZ");
        addCountryCode("id", "ID");
        addCountryCode("ms", "MY");
        addCountryCode("bn", "BD");
        addCountryCode("bn", "IN");
        addCountryCode("ca", "ES");
        addCountryCode("cs", "CZ");
        addCountryCode("da", "DK");
        addCountryCode("de", "DE");
        addCountryCode("en", "AU");
        addCountryCode("en", "CA");
        addCountryCode("en", "GH");
        addCountryCode("en", "GB");
        addCountryCode("en", "IN");
        addCountryCode("en", "IE");
        addCountryCode("en", "KE");
        addCountryCode("en", "NZ");
        addCountryCode("en", "NG");
        addCountryCode("en", "PH");
        addCountryCode("en", "SG");
        addCountryCode("en", "ZA");
        addCountryCode("en", "TZ");
        addCountryCode("en", "US");
        addCountryCode("es", "AR");
        addCountryCode("es", "BO");
        addCountryCode("es", "CL");
        addCountryCode("es", "CO");
        addCountryCode("es", "CR");
        addCountryCode("es", "EC");
        addCountryCode("es", "SV");
        addCountryCode("es", "ES");
        addCountryCode("es", "US");
        addCountryCode("es", "GT");
        addCountryCode("es", "HN");
        addCountryCode("es", "MX");
        addCountryCode("es", "NI");
        addCountryCode("es", "PA");
        addCountryCode("es", "PY");
        addCountryCode("es", "PE");
        addCountryCode("es", "PR");
        addCountryCode("es", "DO");
        addCountryCode("es", "UY");
        addCountryCode("es", "VE");
        addCountryCode("eu", "ES");
        addCountryCode("fil", "PH");
        addCountryCode("fr", "CA");
        addCountryCode("fr", "FR");
        addCountryCode("gl", "ES");
        addCountryCode("ka", "GE");
        addCountryCode("gu", "IN");
        addCountryCode("hr", "HR");
        addCountryCode("zu", "ZA");
        addCountryCode("is", "IS");
        addCountryCode("it", "IT");
        addCountryCode("jv", "ID");
        addCountryCode("kn", "IN");
        addCountryCode("km", "KH");
        addCountryCode("lo", "LA");
        addCountryCode("lv", "LV");
        addCountryCode("lt", "LT");
        addCountryCode("hu", "HU");
        addCountryCode("ml", "IN");
        addCountryCode("mr", "IN");
        addCountryCode("nl", "NL");
        addCountryCode("ne", "NP");
        addCountryCode("nb", "NO");
        addCountryCode("pl", "PL");
        addCountryCode("pt", "BR");
        addCountryCode("pt", "PT");
        addCountryCode("ro", "RO");
        addCountryCode("si", "LK");
        addCountryCode("sk", "SK");
        addCountryCode("sl", "SI");
        addCountryCode("su", "ID");
        addCountryCode("sw", "TZ");
        addCountryCode("sw", "KE");
        addCountryCode("fi", "FI");
        addCountryCode("sv", "SE");
        addCountryCode("ta", "IN");
        addCountryCode("ta", "SG");
        addCountryCode("ta", "LK");
        addCountryCode("ta", "MY");
        addCountryCode("te", "IN");
        addCountryCode("vi", "VN");
        addCountryCode("tr", "TR");
        addCountryCode("ur", "PK");
        addCountryCode("ur", "IN");
        addCountryCode("el", "GR");
        addCountryCode("bg", "BG");
        addCountryCode("ru", "RU");
        addCountryCode("sr", "RS");
        addCountryCode("uk", "UA");
        addCountryCode("he", "IL");
        addCountryCode("ar", "IL");
        addCountryCode("ar", "JO");
        addCountryCode("ar", "AE");
        addCountryCode("ar", "BH");
        addCountryCode("ar", "DZ");
        addCountryCode("ar", "SA");
        addCountryCode("ar", "IQ");
        addCountryCode("ar", "KW");
        addCountryCode("ar", "MA");
        addCountryCode("ar", "TN");
        addCountryCode("ar", "OM");
        addCountryCode("ar", "PS");
        addCountryCode("ar", "QA");
        addCountryCode("ar", "LB");
        addCountryCode("ar", "EG");
        addCountryCode("fa", "IR");
        addCountryCode("hi", "IN");
        addCountryCode("th", "TH");
        addCountryCode("ko", "KR");
        addCountryCode("zh", "TW");
        addCountryCode("yue", "Hant-HK");
        addCountryCode("zh", "CN");
        addCountryCode("ja", "JP");
        addCountryCode("mn", "MN");
        addCountryCode("ha", "NG");
        addCountryCode("uz", "UZ");
        addCountryCode("tg", "TJ");
    }
}
