package com.sankuai.ng.common.push.cache;

/**
 * Cache of received push messages, cleared by PushContext once a day.
 */
public interface MessageCache {

    /** Drops every cached message. */
    void clear();
}
