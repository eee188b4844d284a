/*
 * Error fields from the storage service, kept as plain strings.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class Error {
    public String code;
    public String message;
    public String resource;
    public String requestId;
    public String hostId;

    /**
     * Concatenates every field with its label; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "code = " + code + " message = " + message + " resource = " + resource + " requestId = " + requestId + " HostId = " + hostId;
    }
}
