package com.sankuai.ngboss.mainfeature.main.home.view

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomePageRemindServiceTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RemindType

class HomeSaasDialogButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val renewButton: TextView
    private val knowButton: TextView
    private val divider: View
    /**
     * Relative path used as the renew target for the auto-renew popup type, in place of any link
     * in the data.
     */
    private val renewUrl =
        "/web/fe.rms-service-market/h5-rms-service-market.html?source=enjoyDiscountsEquityHomepagePopup#/auto-renewal-manage"

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        knowButton = createButton().apply {
            text = context.getText(R.string.ng_i_know)
            setTextColor(ContextCompat.getColor(context, R.color.NGTitleColor))
        }
        divider = View(context).apply {
            layoutParams = LayoutParams(1, LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.NGDivideLineColor))
        }
        renewButton = createButton().apply {
            text = context.getText(R.string.ng_go_renew)
            setTextColor(ContextCompat.getColor(context, R.color.NGLinkColor))
        }

        addView(knowButton)
        addView(divider)
        addView(renewButton)
    }

    private fun createButton(): TextView {
        return TextView(context).apply {
            // Zero width with weight 1 makes the visible buttons share the row equally. When the
            // renew button is gone, the remaining one takes the full width.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            gravity = Gravity.CENTER
            // 13.5 dp converted to pixels, used as both top and bottom padding.
            val verticalPadding = DensityUtils.dp2px(13.5f)
            setPadding(0, verticalPadding, 0, verticalPadding)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
    }

    fun bind(data: HomePageRemindServiceTO, dismiss: () -> Unit) {
        knowButton.setOnClickListener { dismiss() }
        val hasRenew = when (data.popupType) {
            RemindType.ENJOY_DISCOUNTS_EQUITY_IF_OPEN_AUTO_RENEW_POPUP.getType(),
            RemindType.EXPIRE_REMIND_DISCOUNTS_ADVICE.getType() -> true
            else -> false
        }
        if (hasRenew) {
            val url = resolveRenewUrl(data)
            // A renew type whose data has no usable link falls back to the single-button layout.
            if (url.isNullOrEmpty()) {
                showKnowOnly()
            } else {
                renewButton.setOnClickListener {
                    // Throws if the view was inflated with a context that is not an Activity.
                    val activity = context as Activity
                    KnbNavigator.openUrl(activity, url)
                    dismiss()
                }
            }
        } else {
            showKnowOnly()
        }
    }

    private fun resolveRenewUrl(to: HomePageRemindServiceTO): String? {
        // ENJOY_DISCOUNTS_EQUITY_IF_OPEN_AUTO_RENEW_POPUP always gets the fixed renewUrl. The
        // other renew type, EXPIRE_REMIND_DISCOUNTS_ADVICE, uses link.url from the data, which may
        // be null.
        return when (to.popupType) {
            RemindType.ENJOY_DISCOUNTS_EQUITY_IF_OPEN_AUTO_RENEW_POPUP.getType() -> renewUrl
            else -> to.link?.url
        }
    }

    /**
     * With the renew button and divider gone, the know button takes the link colour as the row's
     * only action.
     */
    private fun showKnowOnly() {
        knowButton.setTextColor(ContextCompat.getColor(context, R.color.NGLinkColor))
        renewButton.visibility = View.GONE
        divider.visibility = View.GONE
    }
}
