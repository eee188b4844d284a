/*
 * Base for fragments that preview a single MediaFile. onAttach reads the file from the arguments
 * and looks up ImagePreViewModel, then onCreateView asks the subclass for its binding and returns
 * the view taken from it. The fragment lifecycle calls onAttach before onCreateView, so subclasses
 * can already use file and viewModel inside inflateBinding.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.ImagePreViewModel
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.lifecycleScope
import kotlinx.coroutines.CoroutineScope

abstract class BaseMediaPreviewFragment<B : kxf> : Fragment() {

    companion object {
        /**
         * Argument key under which callers must store the MediaFile parcelable; onAttach reads it
         * back.
         */
        const val MEDIA = "MEDIA"
    }

    protected lateinit var file: MediaFile

    protected lateinit var binding: B
    private val scope = lifecycleScope()
    protected lateinit var viewScope: CoroutineScope

    protected lateinit var viewModel: ImagePreViewModel

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        val viewModelStore = requireActivity().viewModelStore
        // The view model is looked up through the activity's viewModelStore rather than the
        // fragment's, with a factory built from an empty string and the application.
        viewModel = hyf(
            viewModelStore,
            ImagePreViewModel.SessionViewModelFactory("", requireActivity().application)
        ).a(ImagePreViewModel::class.java)
        // The double-bang throws when the fragment has no arguments or nothing under MEDIA.
        file = arguments?.getParcelable<MediaFile>(MEDIA)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container, savedInstanceState)
        // viewScope is only set here, once per created view, so reading it earlier throws
        // UninitializedPropertyAccessException.
        viewScope = viewLifecycleOwner.lifecycleScope()
        return binding.b()
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): B
}
