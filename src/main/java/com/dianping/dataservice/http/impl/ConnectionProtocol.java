/*
 * Pairs a protocol code with a placeholder response whose status is 0 and whose request, headers
 * and body are null. getProtocolName turns the code into a short name.
 */
package com.dianping.dataservice.http.impl;

public class ConnectionProtocol extends HttpResponse {

    public int protocol;

    public String getProtocolName() {
        // Only codes 0, 1, 2, 4 and 8 have names; any other value, such as 3, yields "?".
        switch (protocol) {
            case 8:
                return "https";
            case 4:
                return "wns";
            case 2:
                return "utn";
            case 1:
                return "tunnel";
            case 0:
                return "http";
            default:
                return "?";
        }
    }

    protected ConnectionProtocol() {
        super(0, null, null, null);
    }

}
