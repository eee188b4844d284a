// Stand-in for the KNB/Titans web container's JsHandler interface (not served here): one bridge
// method a web page can call.
package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

public interface JsHandler {

    /** Runs the call. */
    void exec();

    /** Returns the page that made the call. */
    JsHost jsHost();

    /** Returns the call. */
    JsBean jsBean();
}
