/*
 * Shows one media file as a still preview. When the view exists, it passes the file to the
 * session's configured image loader to draw into the image view. A tap anywhere on the root goes
 * to the shared view model's overlay toggle.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.databinding.ImagePreviewBinding as ImagePreBinding

class ImagePreFragment : MediaPreFragment<ImagePreBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loader = viewModel.session.config.imageLoader
        loader.loadImageNoCache(requireContext(), binding.imageView, file)

        binding.root.setOnClickListener(::onRootClick)
    }

    private fun onRootClick(view: View) {

        viewModel.toggleOverlay()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImagePreBinding = ImagePreBinding.inflate(inflater, container, false)


    companion object {
        // Puts the file in the arguments under MEDIA, where the base class reads it in onAttach.
        fun newInstance(media: MediaFile): ImagePreFragment {
            return ImagePreFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MEDIA, media)
                }
            }
        }
    }
}
