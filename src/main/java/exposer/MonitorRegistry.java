package exposer;

import com.tanx.exposer.achieve.AdMonitorType;
import com.tanx.exposer.achieve.b_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import config.ConfigRegistry;
import config.ExtraParams;
import config.MonitorConfig;

/**
 * A commit of URLs of one monitor type that are sent at most once: the registries hold, by URL
 * hash, the requests still in flight and the hashes of the last requests that completed.
 */
public class MonitorRegistry {

    public static final ConcurrentHashMap<String, b_2> pendingRequests = new ConcurrentHashMap<>();
    public static final ConcurrentLinkedQueue<String> completedHashes = new ConcurrentLinkedQueue<>();

    public final AdMonitorType type;
    public final ExtraParams params;
    public final MonitorConfig config;

    public MonitorRegistry(AdMonitorType type, ExtraParams params) {
        this.type = type;
        this.params = params;
        this.config = ConfigRegistry.instance.config;
    }
}
