/*
 * Shows a fixed error notice in place of IM content: it runs the parent's view setup, then asks
 * the view model, cast to StateViewModel, to display the notice, and returns an empty view.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.router.DefaultStateFragment

class ImErrorFragment: DefaultStateFragment() {

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)

        (viewModel as StateViewModel).showMessage(getString(R.string.ng_im_error_fragment_notice))

        return View(requireActivity())
    }
}
