/*
 * Wraps one ImSessionQuery in the final field req. The constructor rejects null, so getReq always
 * returns the object that was passed in.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ImSessionQueryReq {
    @NotNull
    private final ImSessionQuery req;

    public ImSessionQueryReq(@NotNull ImSessionQuery req) {
        Intrinsics.checkNotNullParameter(req, "req");
        this.req = req;
    }

    @NotNull
    public final ImSessionQuery getReq() {
        return this.req;
    }
}
