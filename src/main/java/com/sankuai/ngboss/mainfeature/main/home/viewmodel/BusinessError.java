/*
 * Checked exception carrying an optional numeric error code and error message, both fixed at
 * construction; the message is not passed to Exception, so getMessage does not return it.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import org.jetbrains.annotations.Nullable;

public final class BusinessError extends Exception {

    @Nullable
    private final Integer errorCode;

    @Nullable
    private final String errorMsg;

    public BusinessError(@Nullable Integer errorCode, @Nullable String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Nullable public final Integer getErrorCode() {
        return errorCode;
    }

    @Nullable public final String getErrorMsg() {
        return errorMsg;
    }

}
