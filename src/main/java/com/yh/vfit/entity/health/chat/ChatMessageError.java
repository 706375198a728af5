/*
 * Holds an error message and a qid; only the qid can be read through this class.
 */
package com.yh.vfit.entity.health.chat;

public class ChatMessageError {

    private String message;
    private String qid;


    public String getQid() {
        return qid;
    }
}
