package com.meituan.android.cipstorage;

import java.util.HashMap;
import java.util.Map;

/**
 * The disk space one channel takes.
 */
public class ChannelUsage {

    /**
     * Bytes of all its values and files.
     */
    public long size;

    /**
     * Bytes per file (path below the channel's directory, or the values file's name), filled only
     * when details were asked for.
     */
    public final Map<String, Long> details = new HashMap<>();
}
