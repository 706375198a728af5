package com.yh.vfit.utils;

import java.util.Locale;

/**
 * The language the phone is set to.
 */
public class LanguageUtils {

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
