/*
 * Request body for signing protocol templates. It holds the template ids, a fixed scene id and an
 * optional signing time. @Keep keeps the class and its members through code shrinking.
 */
package com.sankuai.ngboss.login.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

@Keep
public final class ProtocolSignRequest {
    @NotNull
    private List<Long> protocolTemplateIds = CollectionUtils.emptyList();
    /**
     * Final with no setter, so every request carries scene 1.
     */
    private final int sceneId = 1;
    @Nullable
    private Long signTime;

    public ProtocolSignRequest() {

    }

    @NotNull
    public final List<Long> getProtocolTemplateIds() {
        return this.protocolTemplateIds;
    }

    public final void setProtocolTemplateIds(@NotNull List<Long> protocolTemplateIds) {
        this.protocolTemplateIds = protocolTemplateIds;
    }

    public final int getSceneId() {
        return this.sceneId;
    }

    @Nullable
    public final Long getSignTime() {
        return this.signTime;
    }

    public final void setSignTime(@Nullable Long signTime) {
        this.signTime = signTime;
    }
}
