/*
 * Pairs a share status with its channel code; only the status is readable.
 */
package com.sankuai.ngboss.share

import com.sankuai.android.share.interfaces.ShareListener2.ShareStatus

class ShareResult(private var status: ShareStatus, private var channel: Int) {

    fun getStatus(): ShareStatus {
        return status
    }

}
