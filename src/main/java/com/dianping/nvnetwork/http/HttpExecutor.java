package com.dianping.nvnetwork.http;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.Observable;

/**
 * Runs a request and emits its response.
 */
public interface HttpExecutor {

    Observable<Response> exec(Request request);
}
