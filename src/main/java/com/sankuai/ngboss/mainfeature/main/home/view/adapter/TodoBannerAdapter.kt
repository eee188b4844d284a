package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentId
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ElementType

import unnamed.EventTracker
import unnamed.HostActivity
import unnamed.PageNavigator
import unnamed.TodoBannerItemBinding

/**
 * hostView is used in two ways: its hostActivity is the Context for inflating pages, and it is the
 * host passed to PageNavigator.open.
 */
class TodoBannerAdapter(private val hostView: HostActivity) : PagerAdapter() {
    /**
     * The adapter owns this list, and updateComponents copies entries into it, so later changes to
     * the caller's list do not reach the pager.
     */
    private val components = mutableListOf<Component>()
    /**
     * Each page object is the inflated root view itself, which is why a plain equality check with
     * the view is enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * A component that is null, matches no ID, or has no first element still gets a page, but its
     * views keep their inflated defaults with no text set.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = TodoBannerItemBinding.inflate(LayoutInflater.from(hostView.hostActivity))
        val component = components.getOrNull(position)
        when {
            // Branches are tested in order and the first match wins, so an ID passing several
            // checks is bound as the earlier type.
            component != null && ComponentId.isTopTodo(component.componentId) -> {
                component.elements?.getOrNull(0)?.let { element ->
                    bindTodoItem(binding, element)
                }
            }
            component != null && ComponentId.isPayment(component.componentId) -> bindPaymentComponent(binding, component)
            component != null && ComponentId.isSingleSmartReconciliation(component.componentId) -> {
                component.elements?.getOrNull(0)?.let { element ->
                    bindSmartReconciliation(binding, element)
                }
            }
        }

        // The root is both added and returned, so destroyItem can cast the returned object back to
        // View and remove it.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so each refresh
        // rebinds from the new list even when the count is unchanged.
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return components.size
    }

    /**
     * An empty list leaves the pager with zero pages.
     */
    fun updateComponents(dateList: List<Component>) {
        components.clear()
        components.addAll(dateList)
        notifyDataSetChanged()
    }

    /**
     * The amount is hidden when settleAmt is null or empty, and the button shows only when both
     * jumpBtnText and url are non-empty.
     */
    private fun bindTodoItem(binding: TodoBannerItemBinding, element: Element) {
        binding.tagView.text = "重要"
        binding.titleView.text = element.name
        if (element.settleAmt.isNullOrEmpty()) {
            binding.amountView.visibility = View.GONE
        } else {
            binding.amountView.visibility = View.VISIBLE
            binding.amountView.text = element.settleAmt
        }
        binding.descriptionView.text = element.description
        if (element.jumpBtnText.isNullOrEmpty() || element.url.isNullOrEmpty()) {
            binding.actionButton.visibility = View.GONE
        } else {
            binding.actionButton.text = element.jumpBtnText
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setOnClickListener { view ->
                EventTracker.track(
                    "b_eco_appv3csyivquo_mc",
                    "c_eco_guanjiaAppV3_home",
                    mapOf(
                        "type" to "todo",
                        "ad_id" to (element.code ?: ""),
                        "url" to element.url.orEmpty()
                    )
                )
                PageNavigator.open(hostView, element.url)
            }
        }
    }

    /**
     * Visibility is never set here, which relies on each page getting a new binding. For example,
     * settleAmt "12.50" shows ￥12.50, and a null settleAmt leaves only the ￥ sign.
     */
    private fun bindSmartReconciliation(binding: TodoBannerItemBinding, element: Element) {
        binding.tagView.text = "重要"
        binding.titleView.text = element.name.orEmpty().ifEmpty { "打款对账" }
        binding.amountView.text = "￥" + element.settleAmt.orEmpty()
        binding.descriptionView.text = element.description
        binding.actionButton.text = "去对账"
        binding.actionButton.setOnClickListener { view ->
            EventTracker.track(
                "b_eco_appv3csyivquo_mc",
                "c_eco_guanjiaAppV3_home",
                mapOf(
                    "type" to "smart_reconciliation",
                    "ad_id" to (element.code ?: ""),
                    "url" to element.url.orEmpty()
                )
            )
            // When url is null the click is still tracked but no page opens.
            element.url?.let { PageNavigator.open(hostView, it) }
        }
    }

    /**
     * Elements are sorted into five slots by code. A later element with the same code overwrites
     * an earlier one, and unknown codes are ignored.
     */
    private fun bindPaymentComponent(binding: TodoBannerItemBinding, component: Component) {
        binding.tagView.text = "重要"
        var recentPayment: Element? = null
        var recentPaymentDetail: Element? = null
        var nextPayment: Element? = null
        var settlementTime: Element? = null
        var paymentDetails: Element? = null
        component.elements?.forEach { element ->
            when (element.code) {
                ElementType.RECENT_PAYMENT.code -> recentPayment = element
                ElementType.SETTLEMENT_TIME.code -> settlementTime = element
                ElementType.RECENT_PAYMENT_TEXT.code -> recentPaymentDetail = element
                ElementType.NEXT_PAYMENT_TIME.code -> nextPayment = element
                ElementType.PAYMENT_DETAILS.code -> paymentDetails = element
            }
        }

        // A recent-payment-text element switches the card to text only: amount and button are
        // hidden, and the description comes from that element.
        if (recentPaymentDetail != null) {
            // 打款对账卡片
            binding.titleView.text = recentPaymentDetail?.name.orEmpty().ifEmpty { "打款对账" }
            binding.amountView.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
            binding.descriptionView.text = recentPaymentDetail?.description
        } else {
            binding.titleView.text = recentPayment?.name.orEmpty().ifEmpty { "打款对账" }
            // The amount comes from recentPayment's description, not from settleAmt.
            binding.amountView.text = "￥${recentPayment?.description.orEmpty()}"
            binding.amountView.visibility = View.VISIBLE

            // The button depends on paymentDetails' description, and its label falls back to fixed
            // text when the name is empty.
            if (paymentDetails?.description.isNullOrEmpty()) {
                binding.actionButton.visibility = View.GONE
            } else {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.text = paymentDetails?.name.orEmpty().ifEmpty { "去对账" }
                binding.actionButton.setOnClickListener { view ->
                    EventTracker.track(
                        "b_eco_appv3csyivquo_mc",
                        "c_eco_guanjiaAppV3_home",
                        mapOf(
                            "type" to "payment",
                            "ad_id" to (paymentDetails?.code ?: ""),
                            "url" to paymentDetails?.url.orEmpty()
                        )
                    )
                    paymentDetails?.description?.let { PageNavigator.open(hostView, it) }
                }
            }

            // Fixed words always appear and missing elements just drop their part. With
            // descriptions "T1", "100", and next payment name "N" and description "D", the result
            // is "T1打款100元，N是D".
            val descriptionBuilder = StringBuilder()
            settlementTime?.description?.let { descriptionBuilder.append(it) }
            descriptionBuilder.append("打款")
            recentPayment?.description?.let { descriptionBuilder.append(it) }
            descriptionBuilder.append("元，")
            nextPayment?.name?.let { descriptionBuilder.append(it) }
            descriptionBuilder.append("是")
            nextPayment?.description?.let { descriptionBuilder.append(it) }

            binding.descriptionView.text = descriptionBuilder.toString()
        }
    }
}
