package com.sankuai.ngboss.mainfeature.mrn;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * Extra runtime data handed to the RN pages: the tenant (agency) id, the user id, the app version
 * the account app key and whether the V3 home shows (1 or 0). Every field starts null.
 */
@Keep
public final class Extra {
    @Nullable
    private Long agencyId;
    @Nullable
    private String userId;
    @Nullable
    private String appVersion;
    @Nullable
    private String accountKey;
    @Nullable
    private Integer homeV3;

    public final void setAgencyId(@Nullable Long agencyId) {
        this.agencyId = agencyId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setAppVersion(@Nullable String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setAccountKey(@Nullable String accountKey) {
        this.accountKey = accountKey;
    }

    public final void setHomeV3(@Nullable Integer homeV3) {
        this.homeV3 = homeV3;
    }
}
