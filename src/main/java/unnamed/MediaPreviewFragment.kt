/*
 * Previews one video: it loads a still image with a play icon, and tapping the icon sets
 * playingState to true. A collector reacts by starting the video and fading it in, which hides the
 * icon and image. When playback completes or the view model's current media becomes another file,
 * the state returns to false, which stops the video and fades it out. Every state change is also
 * copied into the view model's videoPlaying flow.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MediaPreviewFragment : BaseMediaPreviewFragment<VideoPreviewBinding>() {

    /**
     * Being a StateFlow, setting the value it already holds emits nothing, so repeated taps on the
     * play icon start playback only once.
     */
    private val playingState = MutableStateFlow(false)

    private fun animateAlpha(vararg value: Float) {
        ValueAnimator.ofFloat(*value).apply {
            duration = 300
            addUpdateListener {
                val newValue = it.animatedValue as Float
                binding.previewVideo.alpha = newValue
                // Visibility changes only when the animated value is exactly 0 or 1, which happens
                // at the ends of the range: after a fade out the icon and image show again, and
                // after a fade in they hide.
                when (newValue) {
                    0F -> {
                        // 显示按钮
                        binding.playIcon.visibility = View.VISIBLE
                        binding.ivPreImage.visibility = View.VISIBLE
                    }

                    1F -> {
                        // 隐藏按钮
                        binding.playIcon.visibility = View.GONE
                        binding.ivPreImage.visibility = View.GONE
                    }
                }
            }
        }.start()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): VideoPreviewBinding {
        return VideoPreviewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.config().displayConfig().imageLoader()
            .loadImage(requireContext(), binding.ivPreImage, mediaFile)

        binding.playIcon.setOnClickListener {
            playingState.value = true
        }

        binding.root.setOnClickListener {
            viewModel.onPreviewClick()
        }

        binding.previewVideo.setOnCompletionListener {
            playingState.value = false
        }

        viewScope.launch {
            playingState.collectLatest { playing ->
                viewModel.videoPlaying().value = playing

                // A true value while the video is already playing does nothing, and a false value
                // stops the video only if it is playing, but it always runs the fade out.
                if (playing && !binding.previewVideo.isPlaying) {
                    binding.previewVideo.setVideoURI(mediaFile.uri)
                    binding.previewVideo.start()
                    animateAlpha(0f, 1f)
                } else if (!playing) {
                    if (binding.previewVideo.isPlaying) {
                        binding.previewVideo.stopPlayback()
                    }

                    animateAlpha(1f, 0f)
                }
            }
        }

        viewScope.launch {
            viewModel.currentMedia().collectLatest { media ->
                if (media != mediaFile) {
                    playingState.value = false
                }
            }
        }
    }

    companion object {
        fun newInstance(media: MediaFile): MediaPreviewFragment {
            return MediaPreviewFragment().apply {
                arguments = Bundle().apply {
                    // The media is stored under the "MEDIA" key in the fragment arguments.
                    putParcelable("MEDIA", media)
                }
            }
        }
    }
}
