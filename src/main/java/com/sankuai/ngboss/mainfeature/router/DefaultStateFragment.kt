/*
 * Fallback screen that shows a fixed title and status 3 with a notice message instead of real
 * content. Its view model is a plain StateViewModel scoped to this fragment; subclasses can supply
 * another one through getStateViewModel.
 */
package com.sankuai.ngboss.mainfeature.router

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel

open class DefaultStateFragment : BaseStateFragment<StateViewModel>() {

    override fun obtainViewModel(): StateViewModel {
        return getStateViewModel()
    }

    protected open fun getStateViewModel(): StateViewModel {
        // ViewModelProviders.of(this) keeps one instance per fragment across configuration
        // changes.
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitle(getString(R.string.ng_default_fragment_title))
        showStatus(3)
        (viewModel as StateViewModel).postErrorMessage(getString(R.string.ng_default_fragment_notice))
        return View(requireActivity())

    }

}
