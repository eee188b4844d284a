/*
 * Adds an originLocalId string, empty by default, to CommonUploadParams.
 */
package com.sankuai.ng.common.upload.params

import android.support.annotation.Keep

@Keep
class UploadLocalParams : CommonUploadParams() {
    var originLocalId = ""
}
