/*
 * Async-mode settings parsed from JSON; init copies the business list into a set for lookups.
 */
package com.meituan.android.mtplayer.video.entity;

import java.util.HashSet;
import java.util.List;

public class MtPlayerAsyncConfig {
    public boolean asyncModeEnabled;

    public List<String> asyncModeBusiness;

    /**
     * Transient, so Gson neither reads nor writes it; it is filled only by init.
     */
    public final transient HashSet<String> businessSet = new HashSet<>();

    public void init() {
        if (asyncModeBusiness != null) {
            businessSet.addAll(asyncModeBusiness);
        }
    }
}
