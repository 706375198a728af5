/*
 * Holds a path, text content and a last-part flag, all private with no accessors.
 */
package com.yh.vfit.entity.health.chat;

public class TextToAudioInfo {

    private String path;
    private String content;
    private boolean isLast;

}
