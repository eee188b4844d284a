/*
 * Limits a promotion by store: it keeps a store id and the ids of areas where the promotion is
 * unavailable. A synthetic constructor can fill in the store id from the current merchant in the
 * runtime environment.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import android.support.annotation.Keep;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PoiRegionLimitTO {
    /**
     * Area ids under this store where the promotion does not apply.
     */
    @NotNull
    private List<Integer> unavailableAreaIdList;
    private long poiId;

    @NotNull
    public final List<Integer> getUnavailableAreaIdList() {
        return this.unavailableAreaIdList;
    }

    public final void setUnavailableAreaIdList(@NotNull List<Integer> list) {
        this.unavailableAreaIdList = list;
    }

    public final long getPoiId() {
        return this.poiId;
    }

    public final void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    // Poi id of the current merchant, or 0 when there is none.
    private static final long currentMerchantPoiId() {
        Long merchantPoiId;
        // The merchant is looked up at construction time, not when the id is read.
        MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        return (merchant == null || (merchantPoiId = merchant.getPoiId()) == null) ? 0 : merchantPoiId.longValue();
    }

    /**
     * Keeps the given list reference as is.
     */
    public PoiRegionLimitTO(@NotNull List<Integer> list, long poiId) {
        this.unavailableAreaIdList = list;
        this.poiId = poiId;
    }

    // Bit 2 of the mask selects the current merchant's poi id as default.
    public PoiRegionLimitTO(List list, long poiId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 2 ignores the poiId argument and takes the merchant's id, or 0 when
        // there is none. Mask 0 keeps the argument, and the list is always used as given.
        this(list, (mask & 2) != 0 ? currentMerchantPoiId() : poiId);
    }
}
