package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * One stored sleep state of the watch: the second it starts and the state (as in K6_Sleep).
 */
public class SleepRawData implements Serializable {
    private final long startSecs;
    private final int sleepType;

    public SleepRawData(long startSecs, int sleepType) {
        this.startSecs = startSecs;
        this.sleepType = sleepType;
    }

    public long getStartSecs() {
        return startSecs;
    }

    public int getSleepType() {
        return sleepType;
    }

    @Override
    public String toString() {
        return "SleepRawData{startSecs=" + startSecs + ", sleepType=" + sleepType + "}";
    }
}
