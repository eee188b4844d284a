/*
 * Immutable value that holds a poi string together with tenant and poi ids. The constructor
 * rejects a null poi, so getPoi never returns null, while both ids may be any long value.
 */
package com.sankuai.ngboss.mainfeature.usercenter.wallet;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WalletExt {
    @NotNull
    private final String poi;
    private final long tenantId;
    private final long poiId;

    @NotNull
    public final String getPoi() {
        return this.poi;
    }

    public final long getPoiId() {
        return this.poiId;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    public WalletExt(@NotNull String poi, long tenantId, long poiId) {
        Intrinsics.checkNotNullParameter(poi, "poi");
        this.poi = poi;
        this.tenantId = tenantId;
        this.poiId = poiId;
    }
}
