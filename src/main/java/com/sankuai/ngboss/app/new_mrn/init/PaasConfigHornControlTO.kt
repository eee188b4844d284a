/*
 * Holds two settings whose defaults are 999 parallel uploads and the SuspendThread hook turned on.
 */
package com.sankuai.ngboss.app.new_mrn.init

import android.support.annotation.Keep

@Keep
data class PaasConfigHornControlTO(

    /**
     * 最大同时上传数量
     */
    var max_parallel_upload: Int = DEFAULT_MAX_PARALLEL_UPLOAD,

    /**
     * 是否需要hook住SuspendThread
     */
    var is_hook_suspend_thread: Boolean = true
) {

    companion object {

        const val DEFAULT_MAX_PARALLEL_UPLOAD = 999
    }
}
