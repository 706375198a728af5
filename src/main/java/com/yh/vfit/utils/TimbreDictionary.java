/*
 * Maps language codes to voice names, mostly from Timbre, in a HashMap filled once by the
 * constructor.
 */
package com.yh.vfit.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 音色字典类
  */
public class TimbreDictionary {
    private static TimbreDictionary instance;

    private final Map<String, String> dictionary;

    public TimbreDictionary() {
        dictionary = new HashMap<>();
        // populateDictionary is final, so this constructor call cannot run a subclass override.
        populateDictionary();
    }

    /**
     * Calling it again overwrites the same keys, so the map keeps fourteen entries.
     */
    public final void populateDictionary() {
        dictionary.put("zn", "aiying");
        dictionary.put("en", Timbre.abby);
        dictionary.put("fr", Timbre.clara);
        dictionary.put("de", Timbre.hanna);
        dictionary.put("th", Timbre.waan);
        dictionary.put("es", Timbre.camila);
        dictionary.put("it", Timbre.perla);
        dictionary.put("ru", Timbre.masha);
        dictionary.put("ko", Timbre.Kyong);
        dictionary.put("vi", Timbre.tien);
        dictionary.put("ja", Timbre.tomoka);
        dictionary.put("id", Timbre.indah);
        dictionary.put("ms", Timbre.farah);
        dictionary.put("fil", Timbre.tala);
    }
}
