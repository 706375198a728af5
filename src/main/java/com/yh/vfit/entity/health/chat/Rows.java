/*
 * Holds a nested data record with an answer, index, part, qid and role, plus path, prompt, qid and
 * type strings. Unlike the Rows nested in BaiduAnswersMessage, ended here is an int and data is a
 * record rather than a string.
 */
package com.yh.vfit.entity.health.chat;

public class Rows {

    private Data data;
    private int ended;
    private String path;
    private String prompt;
    private String qid;
    private String type;

    public class Data {

        private String answer;
        private int index;
        private String part;
        private String qid;
        private String role;

    }
}
