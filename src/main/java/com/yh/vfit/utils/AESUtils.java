/*
 * Holds the settings for AES in CBC mode with PKCS5 padding and a fixed 16-character key string.
 */
package com.yh.vfit.utils;

public class AESUtils {
    private static final String CIPHER_MODE = "AES/CBC/PKCS5Padding";
    private static final String CIPHER_MODE_AES = "AES";
    // 加密规则，（固定长度为16）
    public static final String key = "AES_KEY_16_BYTES";
}
