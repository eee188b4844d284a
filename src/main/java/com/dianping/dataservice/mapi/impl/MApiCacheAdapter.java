/*
 * Adapts a CacheService to the RequestCache interface: exec casts any request to HttpRequestInfo
 * and passes it to handleRequest, which has an empty body, so no callback is ever invoked; clear
 * empties the wrapped cache unless it is null.
 */
package com.dianping.dataservice.mapi.impl;

import unnamed.Named;
import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.cache.RequestCache;
import com.dianping.dataservice.http.HttpRequestInfo;
import com.dianping.dataservice.http.HttpResponseInfo;
import com.dianping.nvnetwork.cache.CacheService;

@Deprecated
class MApiCacheAdapter implements RequestCache {

  private final CacheService cache;

  @Override
  public void exec(Named request, RequestHandler handler) {
    handleRequest((HttpRequestInfo) request, handler);
  }

  public MApiCacheAdapter(CacheService cache) {
    this.cache = cache;
  }

  @Override
  public void clear() {
    if (cache != null) {
      cache.clear();
    }
  }

  public void handleRequest(HttpRequestInfo request, RequestHandler<HttpRequestInfo, HttpResponseInfo> callback) {
    // no-op
  }
}
