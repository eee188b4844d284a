/*
 * Caches RequestExecutor instances so that each distinct list of transports maps to one shared
 * StarshipChannel. A lookup reads the concurrent map first and takes the class lock only when the
 * key is absent. It checks again inside the lock, so concurrent callers never create two channels
 * for one key. The default channel lives under its own fixed key, separate from the keys built
 * from transports.
 */
package com.sankuai.meituan.mapfoundation.starship;

import com.sankuai.meituan.mapfoundation.starship.interceptor.RequestInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry for keeping the channels of Starship,
 * use {@link ChannelRegistry#getChannel(Transport...)} to get a RequestExecutor instance
 */
public final class ChannelRegistry {

    private final static String KEY_DEFAULT_CHANNEL = "default_network_channel_key";

    private static volatile Map<String, RequestExecutor> channels = new ConcurrentHashMap<>();

    /**
     * Get the default channel
     */
    public static RequestExecutor getDefaultChannel() {
        RequestExecutor executor = channels.get(KEY_DEFAULT_CHANNEL);
        if (executor == null) {
            synchronized (ChannelRegistry.class) {
                // Read again under the lock, because another thread may have inserted the channel
                // between the first read and taking the lock.
                executor = channels.get(KEY_DEFAULT_CHANNEL);
                if (executor == null) {
                    executor = new StarshipChannel();
                    channels.put(KEY_DEFAULT_CHANNEL, executor);
                }
            }
        }
        return executor;
    }

    public static RequestExecutor getChannel(final Transport... transports) {
        return getChannel(null, transports);
    }

    public static RequestExecutor getChannel(
            final RequestInterceptor interceptor,
            final Transport... transports) {
        // Host interceptor use defaults to true.
        return getChannel(true, interceptor, transports);
    }

    public static RequestExecutor getChannel(
            final boolean useHostInterceptor,
            final RequestInterceptor interceptor,
            final Transport... transports) {
        // The key depends only on the transports and their order: transports printing as A and B
        // give "key:A;B;". A later call with the same transports but a different interceptor or
        // flag gets the channel created first. With no transports the key is "key:", which is not
        // the default channel.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("key:");
        if (transports != null) {
            for (final Transport transport : transports) {
                // A null element in the array throws a NullPointerException here.
                keyBuilder.append(transport.toString());
                keyBuilder.append(";");
            }
        }
        String key = keyBuilder.toString();
        RequestExecutor executor = channels.get(key);
        if (executor == null) {
            synchronized (ChannelRegistry.class) {
                executor = channels.get(key);
                if (executor == null) {
                    executor = new StarshipChannel(useHostInterceptor, interceptor, transports);
                    channels.put(key, executor);
                }
            }
        }
        return executor;
    }
}
