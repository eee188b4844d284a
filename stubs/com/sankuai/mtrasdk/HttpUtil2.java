// Stand-in for the remote-assist SDK's HTTP client: the remote-assist service is not reachable
// from this build, so every request is answered as a failed one (null), which the caller treats
// as "no pending assist" and tries again at its next round. Nothing goes on the network.
package com.sankuai.mtrasdk;

import java.util.Map;

public class HttpUtil2 {

    /**
     * GETs url with the given headers and returns the body, or null when the request fails.
     */
    public static String request(String url, Map<String, String> headers) {
        Logger2.logDebug("remote assist service not reachable in this build: " + url);
        return null;
    }
}
