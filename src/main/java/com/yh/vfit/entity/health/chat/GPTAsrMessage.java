/*
 * Holds a result with a duration, an offset, a reason, a result id, text and two nested handle
 * records; only reason and text are readable.
 */
package com.yh.vfit.entity.health.chat;

public class GPTAsrMessage {

    private long duration;
    private long offset;
    private String reason;
    private String resultId;

    private Properties properties;
    private ResultHandle resultHandle;

    private String text;

    public String getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }


    public class ResultHandle {

        private String handleType;
        private long value;
    }

    public class Properties {

        /**
         * The private constructor means Properties can only be created from inside GPTAsrMessage
         * or by reflection.
         */
        private Properties() {
        }

        public class PropertyHandle {

            private String handleType;
            private long value;

        }
    }
}
