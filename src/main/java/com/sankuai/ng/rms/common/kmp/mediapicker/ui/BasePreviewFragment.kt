/*
 * A base for the media preview pages that supplies each subclass with a shared view model, the
 * previewed file, a view binding and a coroutine scope tied to the view. onAttach gets the view
 * model and reads the file from the fragment arguments. onCreateView then asks the subclass for
 * its binding through createBinding and builds viewScope. Subclasses may use these fields only
 * after the matching callback has run.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.content.Context
import android.os.Bundle
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.viewbinding.ViewBinding
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.createLifecycleScope
import kotlinx.coroutines.CoroutineScope

abstract class BasePreviewFragment<B : ViewBinding> : Fragment() {
    companion object {
        // Argument key for the previewed media file
        const val MEDIA = "MEDIA"
    }

    protected lateinit var viewScope: CoroutineScope
    protected lateinit var viewModel: ImagePreViewModel
    protected lateinit var binding: B
    protected lateinit var file: MediaFile

    private val lifecycleScope: CoroutineScope = this.createLifecycleScope()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is kept in the activity's viewModelStore, so every preview page in one
        // activity shares the same ImagePreViewModel, and the factory runs only when none exists
        // yet.
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            ImagePreViewModel.SessionViewModelFactory(
                "",
                requireActivity().application
            )
        )[ImagePreViewModel::class.java]


        // This throws if the fragment was built without the MEDIA argument, so instances should
        // come from the subclasses' newInstance.
        file = arguments?.getParcelable(MEDIA)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container, savedInstanceState)
        // The scope comes from viewLifecycleOwner, so work launched in onViewCreated is tied to
        // this view rather than to the fragment instance.
        viewScope = viewLifecycleOwner.createLifecycleScope()
        return binding.root
    }


    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): B

}
