/*
 * Wraps one GroupChatQuery in the single final field req. The constructor rejects null, so getReq
 * always returns the object that was passed in.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class GroupChatQueryReq {
    @NotNull
    private final GroupChatQuery req;

    public GroupChatQueryReq(@NotNull GroupChatQuery req) {
        Intrinsics.checkNotNullParameter(req, "req");
        this.req = req;
    }

    @NotNull
    public final GroupChatQuery getReq() {
        return this.req;
    }
}
