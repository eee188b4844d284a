/*
 * Request for signing protocols, holding a list of protocol template ids, an optional sign time,
 * and a scene id fixed at 1 by the constructor with no setter.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@Keep
public final class ProtocolSignRequest {

    /**
     * Starts as Kotlin's shared read-only empty list, so callers replace it through
     * setProtocolTemplateIds rather than adding to it.
     */
    @NotNull
    private List<Long> protocolTemplateIds = CollectionsKt.emptyList();

    /**
     * Stays null unless setSignTime is called, and passing null clears it again.
     */
    @Nullable
    private Long signTime;

    private final int sceneId;

    public ProtocolSignRequest() {
        sceneId = 1;
    }

    public final int getSceneId() {
        return sceneId;
    }

    @NotNull
    public final List<Long> getProtocolTemplateIds() {
        return protocolTemplateIds;
    }

    public final void setProtocolTemplateIds(@NotNull List<Long> protocolTemplateIds) {
        // Argument check through Intrinsics.f runs before the assignment, so a rejected value never
        // replaces the list.
        Intrinsics.checkNotNullParameter(protocolTemplateIds, "<set-?>");
        this.protocolTemplateIds = protocolTemplateIds;
    }

    @Nullable
    public final Long getSignTime() {
        return signTime;
    }

    public final void setSignTime(@Nullable Long signTime) {
        this.signTime = signTime;
    }
}
