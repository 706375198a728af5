/*
 * Holds a mutable static flag that starts false, plus one string key constant.
 */
package com.daltatix;

public class Constant {
    public static boolean IS_ALARM = false;

    public static final class BUNDLEKEY {

        public static final String BEAN = "bean";
    }
}
