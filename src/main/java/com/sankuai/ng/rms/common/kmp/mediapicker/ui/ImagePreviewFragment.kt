/*
 * Shows a single still image. It loads the file into the image view through the session's image
 * loader without caching. A tap anywhere on the page toggles the overlay in the shared view model.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.databinding.ImagePreviewBinding

class ImagePreviewFragment : BasePreviewFragment<ImagePreviewBinding>() {
    companion object {
        /**
         * The file is stored under MEDIA, which BasePreviewFragment.onAttach reads back.
         */
        fun newInstance(media: MediaFile): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MEDIA, media)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImagePreviewBinding {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return ImagePreviewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.session.config.imageLoader.loadImageNoCache(
            requireContext(),
            binding.imageView,
            file
        )

        // Any tap on the root toggles the overlay; it does not close the page.
        binding.root.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        viewModel.toggleOverlay()
    }
}
