/*
 * Wraps a non-null list of StoreSwitchTO entries. The no-argument constructor supplies a fresh
 * empty ArrayList, and the main constructor and the setter both reject null through Kotlin's
 * Intrinsics checks.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class StoreParamsSwitchTO {

    @NotNull
    private List<StoreSwitchTO> businessStatusTOs;

    public StoreParamsSwitchTO(@NotNull List<StoreSwitchTO> businessStatusTOs) {
        Intrinsics.checkNotNullParameter(businessStatusTOs, "businessStatusTOs");
        this.businessStatusTOs = businessStatusTOs;
    }

    // Default-argument constructor: an empty list is used when bit 0 of the mask is set
    public StoreParamsSwitchTO(List businessStatusTOs, int mask, DefaultConstructorMarker marker) {
        // When bit 0 of mask is clear, the passed list is kept, so a null list reaches the main
        // constructor and fails its check there.
        this((mask & 1) != 0 ? new ArrayList() : businessStatusTOs);
    }

    public StoreParamsSwitchTO() {
        // Passes mask 1, so the null list is replaced by a new empty ArrayList before the null
        // check runs.
        this(null, 1, null);
    }

    @NotNull
    public final List<StoreSwitchTO> getBusinessStatusTOs() {
        return this.businessStatusTOs;
    }

    public final void setBusinessStatusTOs(@NotNull List<StoreSwitchTO> businessStatusTOs) {
        Intrinsics.checkNotNullParameter(businessStatusTOs, "<set-?>");
        this.businessStatusTOs = businessStatusTOs;
    }
}
