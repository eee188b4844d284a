package com.sankuai.meituan.kernel.net.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

/**
 * Storage of the network kernel's local settings (the net-lab entry, the simulated timeout switch).
 */
public class NetConfigUtils {

    /** This build's choice: the name of the storage channel the network kernel keeps its settings in. */
    private static final String STORAGE_CHANNEL = "kernel_net_config";

    /**
     * The storage center that holds the network kernel's settings.
     */
    public static CIPStorageCenter getStorageCenter(Context context) {
        return CIPStorageCenter.instance(context, STORAGE_CHANNEL);
    }
}
