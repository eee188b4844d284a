/*
 * Immutable response wrapper around one nullable AccountWalletTO. The constructor sets it and
 * getAccountWallet returns it as is, so callers must check for null.
 */
package com.sankuai.ngboss.mainfeature.usercenter.wallet;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final  class WalletRespTO {
    @Nullable
    public final AccountWalletTO getAccountWallet() {
        return this.accountWallet;
    }

    public WalletRespTO(@Nullable AccountWalletTO accountWallet) {
        this.accountWallet = accountWallet;
    }

    @Nullable
    private final AccountWalletTO accountWallet;
}
