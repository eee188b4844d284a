/*
 * Shows a full-screen dialog whose title and HTML-formatted body come from an AutoRenewalTO, with
 * a close button that dismisses it. The views are filled while the binding is created, and the
 * init block then sets them as the dialog's content.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.statistics.StatisticsInfo
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog
import com.sankuai.ngboss.databinding.DialogAutoRenewalBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.AutoRenewalTO

class AutoRenewDialog(
    context: Context, autoRenewal: AutoRenewalTO, statistics: StatisticsInfo?
) : BaseDialog(context, statistics = statistics) {

    private val binding: DialogAutoRenewalBinding =
        DialogAutoRenewalBinding.inflate(LayoutInflater.from(context), null, false)
            .also { views ->
                views.closeButton.setOnClickListener { dismiss() }
                views.titleView.text = autoRenewal.title
                // Parsed as HTML, so markup in the content renders as styled text instead of
                // literal tags.
                views.contentView.text = Html.fromHtml(autoRenewal.content)
            }

    init {
        setContentView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
