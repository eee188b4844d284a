package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.mrn.MrnBundleContainerFragment
import unnamed.BaseView

/**
 * A home card whose content is an MRN page: the item is a container into which the component's
 * url is loaded as an MrnBundleContainerFragment ("mrn_arg", as ReportMRNFragment passes it).
 * The card's height is the component's height in dp when given (this build's reading of the
 * field); otherwise the container wraps its content.
 */
class MrnContainerViewBinder(hostView: BaseView) :
    BaseItemViewBinder<Component, MrnContainerViewBinder.MrnContainerHolder>(hostView) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MrnContainerHolder {
        val container = FrameLayout(parent.context)
        container.id = View.generateViewId()
        container.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return MrnContainerHolder(container)
    }

    override fun onBindViewHolder(holder: MrnContainerHolder, item: Component) {
        val container = holder.container
        val height = item.height
        container.layoutParams.height = if (height != null && height > 0) {
            (height * container.resources.displayMetrics.density).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val url = item.url
        // The same url on the same container is already loaded.
        if (TextUtils.isEmpty(url)) {
            if (holder.loadedUrl != null) {
                hostView.hostFragmentManager.findFragmentById(container.id)?.let {
                    hostView.hostFragmentManager.beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
                holder.loadedUrl = null
            }
            return
        }
        if (url == holder.loadedUrl) {
            return
        }
        val arguments = Bundle()
        arguments.putParcelable("mrn_arg", Uri.parse(url))
        val fragment = MrnBundleContainerFragment()
        fragment.arguments = arguments
        hostView.hostFragmentManager.beginTransaction()
            .replace(container.id, fragment)
            .commitAllowingStateLoss()
        holder.loadedUrl = url
    }

    class MrnContainerHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        var loadedUrl: String? = null
    }
}
