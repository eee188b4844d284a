// Stand-in for the KNB/Titans web container's JS bridge call record (not served here): one call of
// a bridge method by a web page.
package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * One bridge call: the method, its arguments (text and parsed) and the page's callback id.
 */
public class JsBean {
    public String method;
    public String args;
    public JSONObject argsJson;
    public String callbackId;
}
