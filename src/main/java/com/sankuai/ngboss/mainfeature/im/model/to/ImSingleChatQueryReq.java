/*
 * Wraps one ImSingleChatQuery in the final field req. The constructor rejects null, so getReq
 * always returns that same non-null object.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ImSingleChatQueryReq {
    @NotNull
    private final ImSingleChatQuery req;

    public ImSingleChatQueryReq(@NotNull ImSingleChatQuery req) {
        Intrinsics.checkNotNullParameter(req, "req");
        this.req = req;
    }

    @NotNull
    public final ImSingleChatQuery getReq() {
        return this.req;
    }
}
