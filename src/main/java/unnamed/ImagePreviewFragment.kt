/*
 * Fragment that shows one MediaFile image full-screen; newInstance stores the media under the
 * "MEDIA" argument key. The viewModel, binding and mediaFile come from the base class, and
 * onViewCreated hands the image to the loader from the view model's UI config.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

class ImagePreviewFragment : BaseMediaPreviewFragment<ImagePreviewBinding>() {

    companion object {

        fun newInstance(media: MediaFile): ImagePreviewFragment {
            val fragment = ImagePreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable("MEDIA", media)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passing false leaves attaching the view to the container to the fragment machinery.
     */
    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ImagePreviewBinding {
        return ImagePreviewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.config
            .uiConfig
            .imageLoader
            .loadImage(requireContext(), binding.ivPreImage, mediaFile)

        // A tap anywhere on the root view closes the preview through the view model.
        binding.root.setOnClickListener { viewModel.closePreview() }
    }
}
