/*
 * Partial PushConfig with fallback values, leaving apps to supply the remaining settings such as
 * the store, switches, pull config, app info and executor. It plugs in the default pull and bind
 * handlers, no tags or blocked business types, no app key, network callback or temp token, and a
 * cache of 50 messages with load factor 0.5.
 */
package com.sankuai.ng.common.push.config;

import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.common.push.bind.DefaultBindTokenHandler;
import com.sankuai.ng.common.push.pull.DefaultPullMsgHandler;

import java.util.Collections;
import java.util.List;

public abstract class DefaultPushConfig implements PushConfig {

    /**
     * Each call returns a new handler instance.
     */
    @Override
    public PullHandler getPullHandler() {
        return new DefaultPullMsgHandler();
    }

    @Override
    public BindTokenHandler getBindHandler() {
        return new DefaultBindTokenHandler();
    }

    @Override
    public List<String> getTags() {
        return Collections.emptyList();
    }

    @Override
    public String getAppKey() {
        return null;
    };

    @Override
    public NetworkCallback getNetworkConfig() {
        return null;
    }

    @Override
    public double getLoadFactor() {
        return 0.5;
    }

    @Override
    public TempTokenConfig getTempTokenConfig() {
        // With null, DefaultBindTokenHandler skips binding whenever a temporary token is reported
        // but not yet enabled.
        return null;
    }

    @Override
    public int getMaxSize() {
        return 50;
    }

    @Override
    public List<String> getBlockedBusinessTypes() {
        return Collections.emptyList();
    }

    /**
     * As many ids as messages are cached.
     */
    @Override
    public int getMaxAckCount() {
        // Follows getMaxSize, so overriding only getMaxSize also changes the ack limit, e.g. 100
        // gives 100.
        return getMaxSize();
    }

    @Override
    public boolean isTechPortal() {
        return false;
    }
}
