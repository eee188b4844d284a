/*
 * Previews a video. The still image and a play button show first, and playback starts only after
 * the button is tapped. playingState is the one switch: the play button sets it true, while
 * completion or a change of current media sets it false. A single collector turns each value into
 * starting or stopping the VideoView, a fade of its alpha, and a copy into the view model's
 * videoPlaying.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.sankuai.ng.rms.common.kmp.mediapicker.databinding.VideoPreviewBinding as VideoPreBinding

class VideoPreFragment : MediaPreFragment<VideoPreBinding>() {

    /**
     * A StateFlow hands its current value to a new collector and drops repeats of the same value.
     * So the collector runs once on view creation, with false, and after that only on a real
     * change.
     */
    private val playingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loader = viewModel.session.config.imageLoader
        loader.loadImageNoCache(requireContext(), binding.imageView, file)

        binding.playButton.setOnClickListener(::onPlayClick)
        binding.root.setOnClickListener(::onRootClick)
        binding.videoView.setOnCompletionListener(::onCompletion)

        viewScope.launch {
            playingState.collectLatest { playing ->
                viewModel.videoPlaying.value = playing
                // The first value is false, so opening the page runs the fade from 1 to 0, which
                // ends with the image and play button shown. The isPlaying check keeps a repeated
                // true from restarting a video that is already running.
                if (playing && !binding.videoView.isPlaying) {
                    binding.videoView.setVideoURI(file.uri)
                    binding.videoView.start()
                    animateOverlay(0f, 1f)
                } else if (!playing) {
                    if (binding.videoView.isPlaying) {
                        binding.videoView.stopPlayback()
                    }
                    animateOverlay(1f, 0f)
                }
            }
        }

        // Stop playback once another media file becomes the current one.
        viewScope.launch {
            viewModel.currentMedia.collectLatest { changed ->
                if (changed != file) {
                    playingState.value = false
                }
            }
        }

    }

    // Fades the video in or out; the preview image and play button show only while the video is fully hidden.
    private fun animateOverlay(vararg values: Float) {
        ValueAnimator.ofFloat(*values).apply {
            duration = 300
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                binding.videoView.alpha = alpha

                // Only the last frame returns the end value exactly, so only it matches here.
                // Frames in between leave visibility unchanged, which means that on fade-in the
                // image stays visible until alpha reaches 1.
                when (alpha) {
                    0f -> {
                        binding.playButton.visibility = View.VISIBLE
                        binding.imageView.visibility = View.VISIBLE
                    }

                    1f -> {
                        binding.playButton.visibility = View.GONE
                        binding.imageView.visibility = View.GONE
                    }

                    else -> {

                    }
                }
            }
            start()
        }
    }

    private fun onPlayClick(view: View) {

        playingState.value = true
    }

    private fun onRootClick(view: View) {

        viewModel.toggleOverlay()
    }

    private fun onCompletion(player: MediaPlayer?) {

        playingState.value = false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VideoPreBinding  = VideoPreBinding.inflate(inflater, container, false)


    companion object {
        fun newInstance(media: MediaFile): VideoPreFragment {
            return VideoPreFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MEDIA, media)
                }
            }
        }
    }
}
