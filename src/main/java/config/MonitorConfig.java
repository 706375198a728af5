package config;

/**
 * Settings of the exposure monitor.
 */
public class MonitorConfig {

    /**
     * How monitor requests go over the network.
     */
    public static class NetworkConfig {
        public int connectTimeoutMs = 10000;
        public int readTimeoutMs = 10000;
    }

    public final NetworkConfig networkConfig = new NetworkConfig();

    /** How often a failed request is sent again, and how long after the failure. */
    public int retryTimes = 3;
    public long retryDelayMs = 5000L;
}
