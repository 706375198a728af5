/*
 * Follows the shape of GPTAnswersMessage for a streamed chunk. Each Choices entry holds a Delta
 * with a content fragment instead of a whole Message, plus a finish reason, and the chunk also
 * carries a qid.
 */
package com.yh.vfit.entity.health.chat;

public class GPTAnswersMessageStream {

    private String id;
    private long created;
    private String model;
    private String object;
    private Choices[] choices;
    private String system_fingerprint;
    private String qid;

    public Choices[] getChoices() {
        return choices;
    }

    public String getQid() {
        return qid;
    }


    public class Choices {

        private Results content_filter_results;
        private Delta delta;
        private String finish_reason;
        private int index;
        private String logprobs;

        public Delta getDelta() {
            return delta;
        }

        public String getFinishReason() {
            return finish_reason;
        }


        /**
         * Delta is a non-static inner class, so it can only be created with an enclosing Choices
         * instance.
         */
        public class Delta {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
