/*
 * Error kinds passed to ContainerHost.handleError, each carrying a fixed numeric code.
 */
package com.meituan.mmp.lib;

public enum ErrorCode {
    LAUNCH_ERROR(1), PAGE_NOT_FOUND(2);

    int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
