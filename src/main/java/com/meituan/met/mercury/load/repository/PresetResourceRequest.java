/*
 * Builds preset resource requests for a business id, either with the base defaults or fixed to
 * local-only loading.
 */
package com.meituan.met.mercury.load.repository;

import android.support.annotation.Keep;

import com.meituan.met.mercury.load.core.DDLoadStrategy;

import unnamed.LoadListener3;

@Keep
public class PresetResourceRequest extends BaseLoadRequest {
    public PresetResourceRequest(String bizId) {
        super(bizId);
    }

    public PresetResourceRequest(String bizId, LoadListener3 listener) {
        // Params are null here; only the strategy and listener are set.
        super(bizId, DDLoadStrategy.LOCAL_ONLY, null, listener);
    }
}
