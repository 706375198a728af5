/*
 * Carries a single public path string that callers read and write directly.
 */
package com.yh.vfit.entity.health.chat;

public class TextToAudioLocal {

    public String path;
}
