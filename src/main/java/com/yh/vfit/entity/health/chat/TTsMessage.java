/*
 * Holds an int code and a path string, with no accessors or constructor arguments.
 */
package com.yh.vfit.entity.health.chat;

public class TTsMessage {

    private int code;
    private String path;
}
