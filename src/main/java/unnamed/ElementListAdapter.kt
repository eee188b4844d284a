/*
 * Shows a list of Element entries as metric, text or image cards in a RecyclerView.
 * getItemViewType picks the layout from the list size and from whether displayMode matches
 * ReportPageType2's companion code. A single element is shown as two rows: its card plus an image
 * card bound to null. Every holder stores its bound element in the shared base class, which sends
 * row clicks to onItemClickListener. Metric cards add up to two comparison lines, using rate and
 * direction in device mode 2 and the sign of diff, read by classifySign, otherwise.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import com.sankuai.ngboss.mainfeature.main.home.widget.NumberSign
import com.sankuai.ngboss.mainfeature.main.home.util.MetricDescriptions

/**
 * displayMode is only tested through ReportPageType2.COMPANION.matchesCode, which chooses metric
 * cards over text cards.
 */
class ElementListAdapter(
    private val items: List<Element>,
    private val displayMode: Int,
    private val onItemClickListener: (View, Element?) -> Unit
) : RecyclerView.Adapter<ElementListAdapter.ElementViewHolder>() {

    /**
     * Strips commas, spaces, non-breaking spaces and the listed currency signs, then every '%',
     * before parsing. For example, "¥1,234.50" becomes "1234.50" and gives POSITIVE, while
     * "-0.00%" becomes "-0.00" and gives ZERO, because compareTo ignores scale.
     */
    fun classifySign(input: String): NumberSign {
        if (input.isBlank()) return NumberSign.INVALID
        val normalized = input.trim().replace(Regex("[,\\s\u00A0]"), "")
        val withoutCurrency = normalized.replace(Regex("[$€¥£₽₹₩]"), "")
        // Every '%' in the text is removed, so "%-3" and "-3%" both parse as -3.
        val stripped = withoutCurrency.takeIf { '%' in it }?.replace("%", "") ?: withoutCurrency
        return try {
            // Text that is neither scientific nor plain decimal goes to the default-locale
            // NumberFormat, which reads a leading number and ignores the rest, so "12abc" gives 12
            // while "abc" throws.
            val value = when {
                // Any e or E sends the text straight to BigDecimal, so "1e3" gives 1000, but the
                // words "zero", "positive" and "negative" throw and are matched in the catch.
                Regex("[eE]").containsMatchIn(stripped) -> BigDecimal(stripped)
                Regex("[-+]?\\d+(\\.\\d+)?").matches(stripped) -> BigDecimal(stripped)
                else -> BigDecimal(
                    NumberFormat.getInstance(Locale.getDefault()).apply { isParseIntegerOnly = false }
                        .parse(stripped).toString()
                )
            }
            when {
                value.compareTo(BigDecimal.ZERO) == 0 -> NumberSign.ZERO
                value.compareTo(BigDecimal.ZERO) > 0 -> NumberSign.POSITIVE
                else -> NumberSign.NEGATIVE
            }
        } catch (ex: Exception) {
            // Reached on any parse failure and compared with the text before '%' removal, ignoring
            // case, so "Negative" gives NEGATIVE and any other unparsable text gives INVALID.
            when {
                withoutCurrency.equals("zero", true) -> NumberSign.ZERO
                withoutCurrency.equals("positive", true) -> NumberSign.POSITIVE
                withoutCurrency.equals("negative", true) -> NumberSign.NEGATIVE
                withoutCurrency == "0" || withoutCurrency == "0.0" || withoutCurrency == "0.00" -> NumberSign.ZERO
                else -> NumberSign.INVALID
            }
        }
    }

    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {
        // getOrNull is needed because getItemCount can exceed items.size: with one element,
        // position 1 binds null.
        holder.bind(items.getOrNull(position))
    }

    /**
     * Type 1 builds metric cards, 2 text cards and any other value image cards, matching the codes
     * getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder {
        return when (viewType) {
            1 -> MetricViewHolder(
                ItemBusinessCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> TextViewHolder(
                ItemSupplyCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ImageViewHolder(
                ItemCardCustomBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * With one element and a matching displayMode the types are 1 then 3; with one element
     * otherwise they are 2 then 3. Longer lists use 1 or 2 for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.size == 1) {
            when (position) {
                0 -> if (ReportPageType2.COMPANION.matchesCode(displayMode)) 1 else 2
                else -> 3
            }
        } else if (ReportPageType2.COMPANION.matchesCode(displayMode)) {
            1
        } else {
            2
        }
    }

    /**
     * An empty list shows no rows, and a single element shows two.
     */
    override fun getItemCount() = if (items.size == 1) 2 else items.size

    /**
     * The row click listener reads element when the click happens, so it reports whatever was
     * bound last, which is null for the extra image card.
     */
    abstract inner class ElementViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var element: Element? = null
            private set

        /**
         * Both sizes are read once per holder from dimension resources; disabledTextSize also
         * scales the image card's top margin.
         */
        val authorizedTextSize = itemView.resources.getDimension(R.dimen.ng_px40)
        val disabledTextSize = itemView.resources.getDimension(R.dimen.ng_px24)

        open fun bind(element: Element?) {
            this.element = element
        }

        init {
            itemView.setOnClickListener { view -> onItemClickListener(view, element) }
        }
    }

    inner class TextViewHolder(private val binding: ItemSupplyCardBinding) :
        ElementViewHolder(binding.root) {

        override fun bind(element: Element?) {
            super.bind(element)
            if (element == null) return
            binding.label.text = element.name
            binding.fontTextView.let {
                // A null or empty description shows "--".
                it.text =
                    element.description?.takeIf { text -> text.isNotEmpty() }
                        ?: "--"

                // authorized is nullable, and only true gets the larger title style; null counts
                // as disabled.
                if (element.authorized == true) {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorizedTextSize)
                    it.setTextColor(ResourceUtils.getColor(ColorRes.NGTitleColor))
                } else {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, disabledTextSize)
                    it.setTextColor(ResourceUtils.getColor(ColorRes.NGDisableTextColor))
                }
            }

        }
    }

    inner class ImageViewHolder(private val binding: ItemCardCustomBinding) :
        ElementViewHolder(binding.root) {

        /**
         * Posted so the margin is computed after layout, when itemView.height has its measured
         * value.
         */
        override fun bind(element: Element?) {
            super.bind(element)
            itemView.post {
                applyTopMargin()
            }
        }

        /**
         * Scales the top margin from 0 up to disabledTextSize by item height: 170px or less gives
         * 0, 330px or more gives the full size, and 250px gives (250-170)/160 = 0.5, so half the
         * size.
         */
        private fun applyTopMargin() {
            val itemHeight = itemView.height
            val index = (itemHeight - 170) / 160f // 减去170px后除以160px，得到基准索引
            val proportion = index.coerceIn(0f, 1f) // 将索引限制在0到1之间
            val targetDimen = disabledTextSize * proportion

            val layoutParams = binding.textView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = targetDimen.toInt() // 转换为整数
            binding.textView.layoutParams = layoutParams
        }
    }

    inner class MetricViewHolder(private val binding: ItemBusinessCardBinding) :
        ElementViewHolder(binding.root) {

        /**
         * Icon taps go to the same listener as row taps but are dropped while no element is bound.
         */
        init {
            binding.iconView.setOnClickListener {
                dispatchElementClick(it)
            }
        }

        /**
         * Both arrows load on first use and are reused for later binds of this holder; setBounds
         * resizes the same drawable each time.
         */
        private val upArrow: Drawable by lazy {
            ColorCompat.getDrawable(
                itemView.context,
                R.drawable.ng_arrow_read_up
            )
        }
        private val downArrow: Drawable by lazy {
            ColorCompat.getDrawable(
                itemView.context,
                R.drawable.ng_arrow_green_down
            )
        }

        private fun dispatchElementClick(view: View) {
            val item = this.element ?: return
            onItemClickListener(view, item)
        }

        /**
         * Adds '+' only to values classifySign reads as positive, and turns unparsable ones into
         * "--". For example, "12.5" becomes "+12.5", while "-3" and "0" stay as they are.
         */
        private fun formatDiffSign(raw: String?): String {
            return when {
                raw.isNullOrEmpty() -> "--"
                classifySign(raw) == NumberSign.INVALID -> "--"
                classifySign(raw) == NumberSign.POSITIVE -> "+$raw"
                else -> raw
            }
        }

        /**
         * The sign comes from trend, not from the rate text: ERR or an empty rate gives "--", and
         * REMAIN leaves the text unchanged.
         */
        private fun formatRate(rate: String?, trend: Trend): String {
            return when {
                rate.isNullOrEmpty() || trend == Trend.ERR -> "--"
                trend == Trend.DECREASE -> "-$rate"
                trend == Trend.INCREASE -> "+$rate"
                else -> rate
            }
        }

        /**
         * Hides the line when there is no label; otherwise it shows "label value", with the label
         * grey and the value in the increase, decrease or neutral colour.
         */
        private fun bindCompareText(
            textView: TextView,
            label: String?,
            value: String?,
            trend: Trend
        ) {
            if (label.isNullOrEmpty()) {
                textView.visibility = View.GONE
                return
            }
            textView.visibility = View.VISIBLE
            val useTrendArrow = DeviceMode.currentMode() == 2
            val valueColor = when (trend) {
                Trend.INCREASE -> Color.parseColor("#F5222D")
                Trend.DECREASE -> Color.parseColor("#00B100")
                else -> Color.parseColor("#A3A3A3")
            }
            // In mode 2 the arrow carries the direction, so every + and - is removed from the
            // value; for example, "+5%" becomes "5%".
            val rawValue = if (value.isNullOrEmpty() || value == "--") {
                "--"
            } else if (useTrendArrow) {
                value.replace(Regex("[+-]"), "")
            } else value

            val fullText = "$label $rawValue"
            val spannable = SpannableStringBuilder(fullText)

            // The arrow ImageSpan covers the single space at index label.length, drawing the arrow
            // in its place; REMAIN and ERR have no arrow and keep the plain space.
            if (useTrendArrow) {
                val arrowDrawable = when (trend) {
                    Trend.INCREASE -> upArrow
                    Trend.DECREASE -> downArrow
                    else -> null
                }
                // The arrow is 80% of the text size in pixels, so 30px text gives a 24px arrow.
                val arrowSize = (textView.textSize * 0.8f).toInt()
                arrowDrawable?.setBounds(0, 0, arrowSize, arrowSize)
                arrowDrawable?.let {
                    spannable.setSpan(
                        ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                        label.length,
                        label.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#A3A3A3")),
                0,
                label.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The start index fullText.length - rawValue.length equals label.length + 1, just past
            // the separating space.
            spannable.setSpan(
                ForegroundColorSpan(valueColor),
                fullText.length - rawValue.length,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.text = spannable
        }

        override fun bind(element: Element?) {
            super.bind(element)
            if (element == null) return

            binding.subtitleView.text = element.name
            binding.valueView.let {
                it.text = element.description?.takeIf { text -> text.isNotEmpty() } ?: "--"
                if (element.authorized == true) {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorizedTextSize)
                    it.setTextColor(ResourceUtils.getColor(ColorRes.NGTitleColor))
                } else {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, disabledTextSize)
                    it.setTextColor(ResourceUtils.getColor(ColorRes.NGDisableTextColor))
                }
            }

            // Both lines are hidden first, so a reused holder does not keep lines from its
            // previous element; bindCompareText shows a line again only when its metric has a
            // label.
            binding.statusView.visibility = View.GONE
            binding.labelView.visibility = View.GONE
            // Only non-null metrics advance the target view index
            var index = 0
            // Index 0 uses statusView and every later index uses labelView, so with three non-null
            // metrics labelView ends up showing the third.
            element.comparePeriodMetrics?.forEach { metrics ->
                metrics ?: return@forEach
                val rate = metrics.rate
                var trend = when (metrics.direction) {
                    1 -> Trend.INCREASE
                    -1 -> Trend.DECREASE
                    0 -> Trend.REMAIN
                    else -> Trend.ERR
                }

                // Outside mode 2 the direction field is replaced by the sign of diff: "-1.2" gives
                // DECREASE, while an empty, zero or unparsable diff gives REMAIN.
                if (DeviceMode.currentMode() != 2) {
                    // 根据diff的正负号确定对应的direction
                    val diff = metrics.diff
                    trend = if (diff.isNullOrEmpty()) {
                        Trend.REMAIN
                    } else {
                        when (classifySign(diff)) {
                            NumberSign.POSITIVE -> Trend.INCREASE
                            NumberSign.NEGATIVE -> Trend.DECREASE
                            else -> Trend.REMAIN
                        }
                    }
                }

                // Mode 2 shows the rate signed by trend; other modes show diff with '+' added for
                // positive values.
                val signedDiff = if (DeviceMode.currentMode() == 2) {
                    formatRate(rate, trend)
                } else {
                    formatDiffSign(metrics.diff)
                }

                val targetView = if (index == 0) binding.statusView else binding.labelView
                bindCompareText(
                    targetView,
                    metrics.compareText,
                    signedDiff,
                    trend
                )
                index++
            }

            // The icon is shown only when outCode has an entry in MetricDescriptions.descriptions.
            binding.iconView.visibility =
                if (MetricDescriptions.descriptions.containsKey(element.outCode)) View.VISIBLE else View.GONE
        }
    }

    companion object {

    }
}
