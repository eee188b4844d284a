package com.meituan.android.cipstorage;

import android.text.TextUtils;

/**
 * Names a least-recently-used group of files of one channel.
 */
public final class StorageKey {

    final String channel;
    final String group;

    public StorageKey(String channel, String group) {
        this.channel = channel;
        this.group = group;
    }

    /**
     * Both names must be non-empty and free of path separators.
     */
    boolean isValid() {
        return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(group)
                && !channel.contains("/") && !group.contains("/") && !"..".equals(channel) && !"..".equals(group);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StorageKey)) {
            return false;
        }
        StorageKey other = (StorageKey) o;
        return TextUtils.equals(channel, other.channel) && TextUtils.equals(group, other.group);
    }

    @Override
    public int hashCode() {
        return (channel == null ? 0 : channel.hashCode()) * 31 + (group == null ? 0 : group.hashCode());
    }

    @Override
    public String toString() {
        return channel + "/" + group;
    }

    /**
     * The settings of one group: entries unused for maxAge milliseconds are removed, and the
     * callback is told.
     */
    static final class Record {
        EvictionCallback callback;
        long maxAge;
    }
}
