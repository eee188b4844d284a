/*
 * Shows a full-screen reminder dialog with a title, an HTML body, an image loaded from the first
 * link's URL, and the HomeSaasDialogButton row. Everything is filled while the binding is created,
 * and the init block then sets it as the dialog's content. Once the image has loaded, tapping it
 * opens a full-screen preview activity.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.statistics.StatisticsInfo
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog
import com.sankuai.ngboss.baselibrary.utils.GlideUtils
import com.sankuai.ngboss.databinding.DialogImageRemindBinding
import com.sankuai.ngboss.mainfeature.base.NgImagePreviewActivity
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomePageRemindServiceTO
import com.squareup.picasso.AnimatableDrawable

class ImageRemindDialog(
    context: Context, data: HomePageRemindServiceTO, statistics: StatisticsInfo? = null
) : BaseDialog(context, statistics = statistics) {

    private val binding: DialogImageRemindBinding =
        DialogImageRemindBinding.inflate(LayoutInflater.from(context), null, false)
            .also { views ->
                views.titleView.text = data.title ?: "自动续费开通即享特惠权益"
                // Null content becomes an empty string before HTML parsing, and a fixed fallback
                // title is used when the data has none.
                views.contentView.text = Html.fromHtml(data.content ?: "")
                // Only the first link's URL is loaded. With no links or a null URL, the image is
                // never requested.
                val url = data.links?.firstOrNull()?.url
                if (url != null) {
                    GlideUtils.getRequestManager(hostActivity)
                        ?.a(url)
                        ?.a(object :
                            com.bumptech.glide.request.f<String, AnimatableDrawable> {
                            // Resource ready: make the image open a full-screen preview
                            override fun a(
                                resource: AnimatableDrawable?,
                                model: String?,
                                target: com.bumptech.glide.request.target.j<AnimatableDrawable>?,
                                isFromMemoryCache: Boolean,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The click handler is attached only in this success callback, so
                                // an image that fails to load cannot be tapped.
                                views.imageView.setOnClickListener { showImagePreview(url) }
                                return false
                            }

                            override fun a(
                                e: Exception?,
                                model: String?,
                                target: com.bumptech.glide.request.target.j<AnimatableDrawable>?,
                                isFirstResource: Boolean
                            ): Boolean = false
                        })
                        ?.a(views.imageView)
                }
                // The row's buttons close this dialog through this lambda after their own action.
                views.saasButton.bind(data) { dismiss() }
            }

    init {
        setContentView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Starts the preview activity from the dialog's context, passing the URL under the "imageUrl"
     * extra key.
     */
    private fun showImagePreview(imageUrl: String) {
        context.startActivity(Intent(context, NgImagePreviewActivity::class.java).apply {
            putExtra("imageUrl", imageUrl)
        })
    }
}
