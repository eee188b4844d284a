/*
 * A mutable runtime data holder; isOnline defaults to false, and every other field is nullable and
 * starts as null.
 */
package com.sankuai.ngboss.mainfeature.mrn

import com.sankuai.ngboss.mainfeature.main.version.VersionDataConfigTO

class MRNRuntimeData {
    var isOnline: Boolean = false
    var isRelease: Boolean? = null
    var extra: Extra? = null
    var merchantInfo: MerchantInfo? = null
    var permissionSet: HashSet<Int>? = null
    var versionData: VersionDataConfigTO? = null
}
