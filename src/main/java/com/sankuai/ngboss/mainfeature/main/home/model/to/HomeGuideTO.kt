/*
 * Bundles an admin flag, payment settings and a config list, with helpers that reduce nullable
 * codes to booleans.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class HomeGuideTO(
        val isAdmin: Boolean?,
        val payResp: PayResp?,
        val rmsconfigResp: List<FrontCode>?
) {

    companion object {
        const val OPEN = 1
    }

    fun getFrontCodeState(): Boolean {
        // Only the first entry is read; a null or empty list or a null status gives false.
        return rmsconfigResp?.firstOrNull()?.status == OPEN
    }

    fun getWalletState(): Boolean {
        // A null payResp or settleTargetType gives false.
        return payResp?.settleTargetType == OPEN
    }
}
