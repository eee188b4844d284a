/*
 * Receives the result of a background-source fetch: the list of integers on success, or the error.
 */
package com.meituan.epassport.base.network;

import java.util.List;

public interface BgSourcesCallback {
    void onSuccess(List<Integer> bgSources);

    void onError(Throwable throwable);
}
