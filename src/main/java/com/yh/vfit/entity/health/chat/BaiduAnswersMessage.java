/*
 * Wraps a message, a status and a nested Rows record. Of all these fields, only the nested type
 * has an accessor here.
 */
package com.yh.vfit.entity.health.chat;

public class BaiduAnswersMessage {

    private String message;
    private Rows rows;
    private String status;


    public class Rows {

        private String data;
        private String ended;
        private String path;
        private String prompt;
        private String qid;
        private String type;

        public String getType() {
            return type;
        }
    }
}
