/*
 * Shows the text from a scan, passed in as the "content" argument. Text that OkHttp's
 * HttpUrl.parse accepts as an http or https URL goes into the URL view, together with a button
 * that opens it in an outside app. Any other text goes into the plain content view with no button.
 * The title bar's left icon is swapped for a close icon, and the page gets a fixed title.
 */
package com.sankuai.ngboss.mainfeature.main

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.databinding.NgScanResultFragmentBinding

import okhttp3.HttpUrl

class ScanResultFragment:BaseStateFragment(){

    lateinit var mBinding: NgScanResultFragmentBinding


    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = NgScanResultFragmentBinding.inflate(inflater, container, false)
        // Lets the binding observe LiveData with this fragment's lifecycle.
        mBinding.setLifecycleOwner(this)
        // When arguments are null, no view is set, and both text views and the button keep their
        // layout defaults.
        arguments?.let {
            val content = it.getString("content", "")
            // HttpUrl.parse returns null for anything that is not a well-formed http or https URL,
            // so other schemes and plain text are shown as content.
            val isUrl = content != null && HttpUrl.parse(content) != null
            mBinding.urlContent.visibility = if (isUrl) View.VISIBLE else View.GONE
            mBinding.content.visibility = if (isUrl) View.GONE else View.VISIBLE
            if(isUrl) mBinding.urlContent.text = content else mBinding.content.text = content
            mBinding.ngBrowserButton.visibility = if(isUrl) View.VISIBLE else View.GONE
            // The listener is attached in every case, but it can only be reached when the button
            // was made visible for a URL.
            mBinding.ngBrowserButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content))
                // Adds FLAG_ACTIVITY_NEW_TASK so the viewer activity opens in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        // Replaces the default left title bar image with a close icon, found by id in the base
        // fragment's title bar.
        getTitleBar().findViewById<ImageView>(R.id.ng_base_titlebar_fragment_left).setImageResource(R.drawable.ng_ic_close_left_top)
        setTitle("提示")
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel()::class.java)
    }

    companion object
}
