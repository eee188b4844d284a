/*
 * Keeps one process-wide holder, built lazily on the first getInstance call, whose businessInfo
 * any caller can read or replace.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import kotlin.LazyThreadSafetyMode

class BusinessInfoHolder private constructor() {

    var businessInfo: MtBusinessInfoTO? = null



    companion object {

        /**
         * SYNCHRONIZED mode ensures that concurrent first calls still create only one holder.
         */
        private val instanceHolder: Lazy<BusinessInfoHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BusinessInfoHolder() }

        fun getInstance(): BusinessInfoHolder {
            return instanceHolder.value
        }
    }

}
