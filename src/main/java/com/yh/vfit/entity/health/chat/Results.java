/*
 * Groups four content categories, each a nested class with a filtered flag and a severity string.
 * None has accessors here, and because the inner classes are non-static, each instance belongs to
 * a Results instance.
 */
package com.yh.vfit.entity.health.chat;

public class Results {
    private Hate hate;
    private SelfHarm self_harm;
    private Sexual sexual;
    private Violence violence;

    public class Violence {
        private boolean filtered;
        private String severity;
    }

    public class Sexual {
        private boolean filtered;
        private String severity;
    }

    public class SelfHarm {
        private boolean filtered;
        private String severity;
    }

    public class Hate {
        private boolean filtered;
        private String severity;
    }
}
