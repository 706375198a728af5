package dispatch;

/**
 * The monitor's shared state: the one dispatcher that every task reports to.
 */
public final class MonitorGlobals {

    public static final MonitorDispatcher dispatcher = new MonitorDispatcher();

    private MonitorGlobals() {
    }
}
