/*
 * An HttpExecutor whose exec answers from cache, plus per-request save and evict and a full clear.
 */
package com.dianping.nvnetwork.cache;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.http.HttpExecutor;

import rx.Observable;

public interface CacheService extends HttpExecutor {

    boolean save(Request request, Response response);

    void evict(Request request);

    void clear();

    @Override
    Observable<Response> exec(Request request);
}
