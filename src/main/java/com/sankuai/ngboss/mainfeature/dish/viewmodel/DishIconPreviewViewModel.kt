/*
 * Requests an icon preview for an image URL through DishRepository and exposes the outcome in
 * previewResult, which only this class can replace. requestIconPreview builds the request and
 * hands over an inner callback bound to this view model. On success the callback passes the
 * returned data to previewResult; on error it only logs the code and message.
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

open class DishIconPreviewViewModel : StateViewModel(){

    companion object

    private var repository = DishRepository()

    var previewResult = o<DishIconPreviewTO>()
        private set

    fun requestIconPreview(url: String) {
        val request = DishIconPreviewRequest()
        request.setImgUrl(url)

        repository.cutIconPreview(request, DishIconPreviewCallback())
    }


    inner class DishIconPreviewCallback : NgBossCallback<DishIconPreviewTO>(this@DishIconPreviewViewModel) {
        override fun onSuccess(data: DishIconPreviewTO) {
            val vo = DishIconPreviewVO()
            vo.multimedias = data.multimedias
            previewResult.b(data)
        }

        /**
         * previewResult is left untouched on error, unlike the V2 view model, which passes null,
         * so observers get no signal that the request failed.
         */
        override fun onError(code: Int, msg: String) {
            ELog.error(code.toString() + "  " + msg)
        }
    }
}
