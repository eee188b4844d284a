/*
 * Full-screen image preview that loads the URL passed in the "imageUrl" intent extra into a
 * data-bound ImageView through Glide. A missing or empty URL closes the screen at once. Tapping
 * the image or the close button also closes it.
 */
package com.sankuai.ngboss.mainfeature.base

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.GlideUtils
import com.sankuai.ngboss.databinding.NgImagePreviewBinding

/**
 *
 * @description:图片预览
 */
class NgImagePreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val previewBinding: NgImagePreviewBinding = DataBindingUtil.setContentView(this, R.layout.ng_image_preview_layout)
        //获取图片url
        val imageUrl = intent.getStringExtra("imageUrl")
        // A null or empty extra finishes the activity right away. If no request manager is
        // returned, the screen stays open with an empty image.
        if (imageUrl.isNullOrEmpty()) {
            finish()
        } else {
            GlideUtils.getRequestManager(this)?.run {
                load(imageUrl)?.into(previewBinding.previewImage)
            }
        }
        // Both the image and the close button simply finish the activity, so a tap anywhere on the
        // picture dismisses the preview.
        previewBinding.previewImage.setOnClickListener { onPreviewClick(it) }
        previewBinding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onPreviewClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
