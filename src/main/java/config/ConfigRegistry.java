package config;

/**
 * Holds the monitor settings in force; batches read them when they are made.
 */
public class ConfigRegistry {

    public static final ConfigRegistry instance = new ConfigRegistry();

    public volatile MonitorConfig config = new MonitorConfig();
}
