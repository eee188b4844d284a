package com.sankuai.xm.network.httpurlconnection.merge;

import com.sankuai.xm.network.NetworkRequest;

/**
 * Merges requests that share a merge key: a request waits getMergeDelay milliseconds, and a
 * later request with the same key is folded into it instead of being sent on its own.
 */
public interface MergeListener {
    long getMergeDelay();

    String getMergeKey();

    /**
     * Folds request into existRequest, the one already waiting.
     */
    void merge(NetworkRequest request, NetworkRequest existRequest);
}
