/*
 * Requests an icon preview for an image URL through the repository's V2 endpoint and exposes the
 * outcome in previewResult, which only this class can replace. requestIconPreview builds the
 * request and hands over an inner callback bound to this view model. On success the callback
 * passes the returned data to previewResult; on error it logs and passes null, so observers must
 * accept null.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishIconPreviewVO

open class IconPreviewV2ViewModel : StateViewModel() {

    companion object

    private var repository = DishRepository()

    var previewResult = o<DishIconPreviewTO>()
        private set

    fun requestIconPreview(url: String) {
        val request = DishIconPreviewRequest()
        request.setImgUrl(url)

        repository.cutIconPreviewV2(request, IconPreviewV2Callback())
    }


    inner class IconPreviewV2Callback : NgBossCallback<DishIconPreviewTO>(this@IconPreviewV2ViewModel) {
        override fun onSuccess(data: DishIconPreviewTO) {
            val vo = DishIconPreviewVO()
            vo.multimedias = data.multimedias
            previewResult.b(data)
        }

        override fun onError(code: Int, msg: String) {
            ELog.error(code.toString() + "  " + msg)
            // Sending null lets observers react to a failed request, but every observer has to
            // handle a null value.
            previewResult.b(null)
        }
    }
}
