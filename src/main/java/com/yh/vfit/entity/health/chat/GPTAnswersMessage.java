/*
 * Models a response carrying an id, a creation time, a model, an object type, per-prompt filter
 * results, an array of choices, token usage, a fingerprint and a qid. Answer text is reached
 * through getChoices, then a Choices entry's getMessage and getContent. getFinishReason on the
 * same entry reports how that choice ended.
 */
package com.yh.vfit.entity.health.chat;

public class GPTAnswersMessage {

    private String id;
    private long created;
    private String model;

    private String object;
    /**
     * Each entry pairs a prompt_index with its Results flags; this class has no accessor for them.
     */
    private PromptFilterResults[] prompt_filter_results;
    private Choices[] choices;

    private Usage usage;
    private String system_fingerprint;
    private String qid;

    /**
     * Returns the stored array itself, not a copy, so changes made to its elements are visible
     * through this message.
     */
    public Choices[] getChoices() {
        return choices;
    }

    public String getQid() {
        return qid;
    }

    public class PromptFilterResults {

        private Results content_filter_results;
        private int prompt_index;

    }

    public class Choices {

        private String finish_reason;
        private int index;
        private String logprobs;
        private Message message;
        private Results content_filter_results;

        public String getFinishReason() {
            return finish_reason;
        }

        public Message getMessage() {
            return message;
        }


        public class Message {

            private String content;
            private String role;

            public String getContent() {
                return content;
            }
        }
    }

    public class Usage {

        private int completion_tokens;
        private int prompt_tokens;
        private int total_tokens;
    }
}
