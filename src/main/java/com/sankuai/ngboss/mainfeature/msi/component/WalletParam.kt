/*
 * Parameters of the wallet component, carrying its config string.
 */
package com.sankuai.ngboss.mainfeature.msi.component

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class WalletParam(
    val walletConfig: String,
)
