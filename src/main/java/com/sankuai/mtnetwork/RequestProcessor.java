/*
 * Supplies an Executor and formats an error string from a request's id, method, URL, callback key,
 * callback name and throwable.
 */
package com.sankuai.mtnetwork;

import java.util.concurrent.Executor;

public interface RequestProcessor {
    Executor getExecutor();

    String formatError(int id, String method, String url, String callbackKey, String callbackName, Throwable error);
}
