// Stand-in for the KNB/Titans web container's IJSHandlerDelegate (not served here): what the app's
// performer of the built-in bridge methods gets for one call — the page, its context and the way to answer.
package com.dianping.titans.js;

import android.content.Context;

/**
 * One call of a built-in bridge method, answered with a result of type T.
 */
public interface IJSHandlerDelegate<T> {

    /** Returns the page that made the call. */
    JsHost getJsHost();

    /** Returns the page's context. */
    Context getContext();

    /** Answers the call with success and the result. */
    void successCallback(T result);

    /** Answers the call with failure and the result (null when there is none). */
    void failCallback(T result);
}
