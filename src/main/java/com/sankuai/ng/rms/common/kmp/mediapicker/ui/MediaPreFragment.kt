/*
 * Base for the preview pages. Each page takes its view model from the hosting activity's
 * ViewModelStore, so all pages of that activity share one instance, and reads its MediaFile from
 * its arguments. Subclasses supply only the view binding. viewModel and file are ready after
 * onAttach, but binding and viewScope are set in onCreateView, so they may be used only from
 * onViewCreated onward.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.viewbinding.ViewBinding
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.createLifecycleScope
import kotlinx.coroutines.CoroutineScope

abstract class  MediaPreFragment<B: ViewBinding> : Fragment() {

    private val fragmentScope = createLifecycleScope()

    protected lateinit var viewScope: CoroutineScope

    protected lateinit var viewModel: ImagePreViewModel
    protected lateinit var binding: B
    protected lateinit var file: MediaFile

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        val vmp = ViewModelProvider(requireActivity().viewModelStore, ImagePreViewModel.SessionViewModelFactory("", requireActivity().application))

        viewModel = vmp[ImagePreViewModel::class.java]
        // The !! throws if the arguments hold no MediaFile under MEDIA, so pages must be built
        // through their newInstance factories.
        file = arguments?.getParcelable<MediaFile>(MEDIA)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container, savedInstanceState)
        // Created from viewLifecycleOwner rather than the fragment, so coroutines launched here
        // follow the view's lifecycle.
        viewScope = viewLifecycleOwner.createLifecycleScope()
        return binding.root
    }

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): B

    companion object {

        const val MEDIA = "MEDIA"


    }
}
