/*
 * Callbacks for how a request ends: onResponse receives the Response, and onFailure receives the
 * Throwable that ended it.
 */
package com.sankuai.mtnetwork;

import com.sankuai.meituan.retrofit2.Response;

public interface RequestCallback {
    void onResponse(Response response);

    void onFailure(Throwable error);
}
