/*
 * Builds a reminder dialog from one HomePageRemindServiceTO: a title, HTML content with an
 * optional tappable link, a height-capped list of service rows and a bottom view. All views are
 * filled once in init, so the dialog reflects the data as it was at construction. remindType sets
 * the list's column header. Through ServiceRemindViewBinder it also decides whether each row shows
 * a status text or a formatted end date.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistics.StatisticsInfo
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ServiceRemindBinding
import com.sankuai.ngboss.databinding.ServiceRemindItemBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomePageRemindServiceTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RemindType
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceRemindTO
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.ui.divider.DividerHelper
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import java.text.SimpleDateFormat
import java.util.Date

class ServiceRemindDialog(
        context: Context,
        private val data: HomePageRemindServiceTO,
        private val remindType: Int,
        statistics: StatisticsInfo? = null
) : BaseDialog(context, statistics = statistics) {
    private val binding = ServiceRemindBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Registers the binder for ServiceRemindTO, the only item type this list renders.
     */
    private val adapter = MultiTypeAdapter().apply {
        register(ServiceRemindTO::class.java, ServiceRemindViewBinder(remindType))
    }

    init {
        binding.run {
            tvTitle.text = data.title ?: "商品到期提醒"
            tvTimeHeader.text = if (remindType == RemindType.ITEM_EXPIRE_REMIND.type) "到期状态" else "到期时间"
            tvContent.text = Html.fromHtml(data.content ?: "")
            data.link?.run {
                val spanText = SpannableString(tvContent.text)
                // Finds the first occurrence of the link's text in the rendered content; a null
                // text or no match leaves the content without a link.
                val linkIndex = text?.let { spanText.indexOf(it) } ?: -1
                if (linkIndex == -1) {
                    return@run
                }

                // Reuses the color of any HTML-coloured span on the link's first character, else
                // the view's text color; e.g. content "Renew now" with link text "now" checks
                // index 6.
                val linkColor = spanText.getSpans(linkIndex, linkIndex + 1, ForegroundColorSpan::class.java).let {
                    if (it.isNotEmpty()) {
                        it[0].foregroundColor
                    } else {
                        tvContent.currentTextColor
                    }
                }

                // The span covers the matched text, [6, 9) in that example. Tapping it opens the
                // link url and dismisses, but only when a host activity is found.
                spanText.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        getHostActivity()?.let {
                            KnbNavigator.openUrl(it, url)
                            dismiss()
                        }
                    }

                    // Keeps the looked-up color and turns off the underline that ClickableSpan
                    // draws by default.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }

                }, linkIndex, linkIndex + text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                tvContent.run {
                    // LinkMovementMethod routes touches to the ClickableSpan, and the transparent
                    // highlight hides the pressed-state background.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = ContextCompat.getColor(tvContent.context, R.color.transparent)
                    text = spanText
                }
            }

            rvRemindList.run {
                adapter = this@ServiceRemindDialog.adapter
                // Caps the list height at ng_px320 whatever the number of items.
                setMaxHeight(ResourceUtils.getDimensionPixelSize(R.dimen.ng_px320))
                addItemDecoration(DividerHelper.createInsetDivider(context, 0, 0))
                layoutManager = LinearLayoutManager(context)
            }
            // A null list shows no rows; notifyDataSetChanged is needed because the items are
            // assigned directly.
            adapter.items = data.serviceRemindList ?: listOf()
            adapter.notifyDataSetChanged()
            // The bottom view receives the same data plus a callback that closes this dialog.
            bottomView.setData(data) { dismiss() }
        }
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }


    class ServiceRemindViewBinder(private val popupType: Int) : ItemViewBinder<ServiceRemindTO, ServiceRemindViewBinder.ServiceRemindViewHolder>() {
        /**
         * One formatter per binder, using the device's default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        class ServiceRemindViewHolder(val binding: ServiceRemindItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ServiceRemindViewHolder {
            return ServiceRemindViewHolder(ServiceRemindItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: ServiceRemindViewHolder, item: ServiceRemindTO) {
            holder.binding.run {
                this.item = item
                executePendingBindings()
                // Expiry-type popups show the item's status text; the other types show the end
                // date, and a null end time formats as the epoch date.
                if (popupType == RemindType.ITEM_EXPIRE_REMIND.type) {
                    tvExpireInfo.text = item.serviceStatusDesc
                } else {
                    tvExpireInfo.text = dateFormat.format(Date(item.endTimeMS ?: 0L))
                }
                // The color depends only on whether the status text equals "已到期", whatever the
                // popup type.
                tvExpireInfo.setTextColor(if ("已到期" == item.serviceStatusDesc) Color.parseColor("#F5222D") else
                    Color.parseColor("#A6000000"))
            }
        }
    }
}
