/*
 * Immutable holder for a wallet account's nullable status code and nullable open merchant id. The
 * constructor sets both once and the getters return them unchanged, so callers must handle null
 * for either value.
 */
package com.sankuai.ngboss.mainfeature.usercenter.wallet;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final  class AccountWalletTO {
    public AccountWalletTO(@Nullable Integer status,@Nullable Long openMerchantId) {
        this.status = status;
        this.openMerchantId = openMerchantId;
    }

    @Nullable
    public final Long getOpenMerchantId() {
        return this.openMerchantId;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    private final Integer status;
    @Nullable
    private final Long openMerchantId;
}
