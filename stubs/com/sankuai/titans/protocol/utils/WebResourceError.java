// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// a failed load of a web resource.
package com.sankuai.titans.protocol.utils;

public class WebResourceError {
    private final int errorCode;
    private final CharSequence description;

    public WebResourceError(int errorCode, CharSequence description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public CharSequence getDescription() {
        return description;
    }
}
