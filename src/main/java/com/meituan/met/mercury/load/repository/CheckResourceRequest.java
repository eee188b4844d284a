/*
 * Carries a load request that also names a set of resources to check. The business id, strategy,
 * params and callback go to the base request, and the set is kept here for callers to read.
 */
package com.meituan.met.mercury.load.repository;

import android.support.annotation.Keep;

import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoadStrategy;

import java.util.Set;

import unnamed.LoadListener3;

@Keep
public class CheckResourceRequest extends BaseLoadRequest {
    /**
     * Stored as the caller's own reference rather than a copy, so later changes to that set show
     * through the getter.
     */
    private final Set<String> requestResources;

    public CheckResourceRequest(String bizId, DDLoadStrategy strategy, DDLoadParams params, LoadListener3 requestCallback, Set<String> requestResources) {
        super(bizId, strategy, params, requestCallback);
        this.requestResources = requestResources;
    }

    public Set<String> getRequestResources() {
        return requestResources;
    }

    @Override
    public String toString() {
        // Prints only the resource set, not the fields held by the base request.
        return "CheckResourceRequest{" +
                "requestResources=" + requestResources +
                '}';
    }
}
