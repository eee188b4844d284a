/*
 * Shows a video as a still poster with a play button, and plays the video in place. One boolean
 * StateFlow drives playback. The play button sets it to true, while playback ending or another
 * file becoming current sets it to false. A collector responds by starting or stopping the
 * VideoView, mirroring the state into the view model and fading the video in or out. The end
 * frames of that fade switch the poster and button visibility.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.databinding.VideoPreviewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch


class VideoPreviewFragment : BasePreviewFragment<VideoPreviewBinding>() {
    companion object {
        fun newInstance(media: MediaFile): VideoPreviewFragment {
            return VideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MEDIA, media)
                }
            }
        }
    }

    /**
     * It starts false, so the collector's first emission takes the stop branch and fades from 1 to
     * 0, which leaves the poster and play button visible.
     */
    private val playingState = MutableStateFlow(false)


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VideoPreviewBinding {
        return VideoPreviewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.session.config.imageLoader.loadImageNoCache(
            requireContext(),
            binding.imageView,
            file
        )

        binding.playButton.setOnClickListener {
            onPlayClicked(it)
        }

        binding.root.setOnClickListener {
            onCloseClicked(it)
        }

        binding.videoView.setOnCompletionListener {
            onPlaybackCompleted(it)
        }

        // Each value is copied into viewModel.videoPlaying so other UI can react. StateFlow
        // ignores an equal value, so a second tap on play does not restart the video.
        viewScope.launch {
            playingState.collect { playing ->
                viewModel.videoPlaying.value = playing

                if (playing && !binding.videoView.isPlaying) {
                    // The URI is set again on every start because stopPlayback releases the
                    // player.
                    binding.videoView.setVideoURI(file.uri)
                    binding.videoView.start()
                    startAlphaAnimation(0.0f, 1.0f)
                } else if (!playing) {
                    if (binding.videoView.isPlaying) {
                        binding.videoView.stopPlayback()
                    }

                    startAlphaAnimation(1.0f, 0.0f)
                }
            }
        }

        // Stop playback when another media file becomes the current one
        viewScope.launch {
            viewModel.currentMedia.collect {
                // This uses MediaFile equality, so the page stops as soon as the current media is
                // any other file.
                if (it != file) {
                    playingState.value = false
                }
            }
        }
    }

    private fun onPlayClicked(view: View) {
        playingState.value = true
    }

    private fun onCloseClicked(view: View) {
        viewModel.toggleOverlay()
    }

    private fun onPlaybackCompleted(mediaPlayer: MediaPlayer) {
        playingState.value = false
    }

    // 开始透明动画
    private fun startAlphaAnimation(vararg values: Float) {
        ValueAnimator.ofFloat(*values).apply {
            // Each fade lasts 300 ms.
            duration = 300
            addUpdateListener {
                onAlphaUpdate(it)
            }
            start()
        }
    }

    private fun onAlphaUpdate(it: ValueAnimator) {
        val alpha = it.animatedValue as Float
        binding.videoView.alpha = alpha
        // Only the exact end values change visibility; frames in between change only alpha. A
        // fade-out's first frame (1.0) also hides the poster and button, and its last frame (0.0)
        // shows them again.
        when (alpha) {
            0.0f -> {
                binding.playButton.visibility = View.VISIBLE
                binding.imageView.visibility = View.VISIBLE
            }

            1.0f -> {
                binding.playButton.visibility = View.GONE
                binding.imageView.visibility = View.GONE
            }
        }
    }

}
