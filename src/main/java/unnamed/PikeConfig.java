package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the Pike client: the channels business types are sent over, the default window of
 * SizeConfig and the debug switch.
 */
public class PikeConfig {
    // The four defaults below are this build's choice; the tree states none.
    public static final int DEFAULT_CAPACITY = 1000;
    public static final int DEFAULT_RESERVED = 0;
    public static final int DEFAULT_LIMIT = 100;
    public static final long DEFAULT_TIMEOUT = 30000L;

    private static final Map<String, ChannelInfo> channelConfigs = new ConcurrentHashMap<>();
    private static volatile boolean debug;

    /** channel per business type; a type with no entry uses the default client */
    public static Map<String, ChannelInfo> getChannelConfigs() {
        return channelConfigs;
    }

    public static boolean isDebug() {
        return debug;
    }

    public enum ChannelType {
        /** sent over the shared default client */
        DEFAULT,
        /** sent over a client of its own, named by the channel */
        INDEPENDENT
    }

    public static class ChannelInfo {
        public String name;
        public ChannelType type = ChannelType.DEFAULT;

        /** the key a channel's client is kept under: type and name */
        public String getKey() {
            return type + ":" + name;
        }
    }
}
