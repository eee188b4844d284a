/*
 * Sizes a channel's directory; the DEFAULT instance ignores the channel key and passes only dir
 * on.
 */
package com.meituan.android.cipstorage;

import java.io.File;

public interface EvictionPolicy {

    long calculateSize(ChannelKey channelKey, File dir);

    EvictionPolicy DEFAULT = new EvictionPolicy() {
        @Override
        public long calculateSize(ChannelKey channelKey, File dir) {
            return MMKV.y(dir).b();
        }
    };
}
