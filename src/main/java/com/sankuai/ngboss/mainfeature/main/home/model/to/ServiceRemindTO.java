/*
 * Immutable holder for one service reminder: name, end time and status text are fixed in the
 * constructor and exposed only through getters.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ServiceRemindTO {
    /**
     * Gson fills this field from the JSON key goodsInstanceName, not serviceName.
     */
    @SerializedName("goodsInstanceName")
    @Nullable
    private final String serviceName;
    /**
     * A boxed Long, so an absent end time stays null instead of 0, and unboxing it without a check
     * throws.
     */
    @Nullable
    private final Long endTimeMS;
    @Nullable
    private final String serviceStatusDesc;

    public ServiceRemindTO(@Nullable String serviceName, @Nullable Long endTimeMS, @Nullable String serviceStatusDesc) {
        this.serviceName = serviceName;
        this.endTimeMS = endTimeMS;
        this.serviceStatusDesc = serviceStatusDesc;
    }

    @Nullable
    public final String getServiceName() {
        return this.serviceName;
    }

    @Nullable
    public final Long getEndTimeMS() {
        return this.endTimeMS;
    }

    @Nullable
    public final String getServiceStatusDesc() {
        return this.serviceStatusDesc;
    }
}
