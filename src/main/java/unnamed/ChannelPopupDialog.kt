/*
 * Shows a borderless dropdown dialog listing string items next to an anchor view, sized to its
 * content. setItems fills the inner adapter. show() measures the longest item with a cached
 * TextView, derives width and height from dimension resources, and places the window below the
 * anchor's screen position, or above it with another background if it would pass the screen
 * bottom. Tapping an item dismisses the dialog and then hands its position and text to the
 * listener from setOnItemSelectedListener. Items should be set before show(), since size and
 * placement are computed only there.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.TextView

class ChannelPopupDialog(
    context: Context,
    private val anchorView: View?
) : Dialog(context) {

    private var binding: ChannelPopupBinding
    private val adapter = ChannelAdapter()
    private var itemSelectListener: ((position: Int, item: String) -> Unit)? = null

    // Cached TextView for text width measurement
    private val measureView = TextView(context).apply {
        // Only this view's paint is used, in show(), to measure item text at this size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ng_px28))
    }

    init {
        binding = ChannelPopupBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.ng_home_channel_popup, null)
        )
        setContentView(binding.root)
        // A click on the root that the list does not consume just dismisses the dialog.
        binding.root.setOnClickListener { dismiss() }

        // Setup ListView
        binding.listView.apply {
            adapter = this@ChannelPopupDialog.adapter
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                // The listener runs after dismiss(), and the item is read back from the adapter,
                // which holds only Strings.
                itemSelectListener?.invoke(position, this@ChannelPopupDialog.adapter.getItem(position) as String)
            }
        }
    }

    /**
     * True when y lies between 0 and the display height inclusive; show() passes the popup's
     * bottom edge, so a negative value also counts as not fitting.
     */
    private fun fitsOnScreen(y: Int): Boolean {
        val screenHeight = context.resources.displayMetrics.heightPixels
        return y in 0..screenHeight
    }

    override fun show() {
        val anchorLocation = getAnchorLocation()
        val layoutParams = WindowManager.LayoutParams()

        // Calculate longest text width
        val longestText = adapter.items.maxByOrNull { it.length } ?: "测试字符"
        // Picks the item with the most characters, not the widest when drawn, and with no items a
        // fixed fallback string sets the width; a fixed margin resource is added to the measured
        // width.
        val textWidth = measureView.paint.measureText(longestText).toInt() +
                context.resources.getDimensionPixelOffset(R.dimen.ng_px140)

        // Calculate popup height (based on item count with max 5 items)
        val itemHeight = context.resources.getDimensionPixelOffset(R.dimen.ng_px80)
        val maxVisibleItems = 5
        // One extra row is added to the capped count: with rows of h pixels, 8 items give 6h and 2
        // items give 3h.
        val visibleItems = adapter.count.coerceAtMost(maxVisibleItems) + 1
        val popupHeight = itemHeight * visibleItems

        layoutParams.copyFrom(window?.attributes).also {
            // Configure window
            layoutParams.apply {
                width = textWidth
                height = popupHeight
                dimAmount = 0f
                gravity = Gravity.TOP or Gravity.END
                // With END gravity, x is an offset from the right edge, here set to minus the
                // popup width.
                x = -width
            }


            // Set position
            if (!fitsOnScreen(anchorLocation[1] + popupHeight)) {
                // Moves the popup up by its own height plus the anchor's height, e.g. anchor top
                // 1800, popup 480, anchor 100 gives y = 1220; a null anchor adds 0.
                layoutParams.y = anchorLocation[1] - popupHeight - (anchorView?.height ?: 0)
                binding.rootLayout.setBackgroundResource(R.drawable.ng_home_channel_pop_bg_above)
            } else {
                layoutParams.y = anchorLocation[1]
                binding.rootLayout.setBackgroundResource(R.drawable.ng_home_channel_pop_bg)
            }

            // Apply window attributes
            window?.apply {
                attributes = layoutParams
                // An empty ColorDrawable replaces the default window background and the decor
                // padding is cleared, so only the layout's own background shows.
                setBackgroundDrawable(ColorDrawable())
                decorView?.setPadding(0, 0, 0, 0)
            }
        }

        // Attributes are applied before super.show() so the window opens at the computed size and
        // place.
        super.show()
    }

    private fun getAnchorLocation(): IntArray {
        // A null anchorView leaves both coordinates at 0.
        return IntArray(2).apply { anchorView?.getLocationOnScreen(this) }
    }

    fun setItems(items: List<String>?) {
        adapter.updateItems(items)
    }

    fun setOnItemSelectedListener(listener: (position: Int, item: String) -> Unit) {
        itemSelectListener = listener
    }

    inner class ChannelAdapter : BaseAdapter() {
        /**
         * Starts empty; updateItems swaps in the given list reference, and null resets it to an
         * empty list.
         */
        var items: List<String> = mutableListOf()
            private set

        fun updateItems(newItems: List<String>?) {
            items = newItems ?: mutableListOf()
            notifyDataSetChanged()
        }

        override fun getCount() = items.size
        override fun getItem(position: Int): Any = items[position]
        override fun getItemId(position: Int) = position.toLong()

        /**
         * Reuses a recycled row through its data binding and inflates one only when no row is
         * given.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val binding = if (convertView == null) {
                ChannelItemBinding.inflate(
                    LayoutInflater.from(parent?.context),
                    parent,
                    false
                )
            } else {
                DataBindingUtil.getBinding<ChannelItemBinding>(convertView)
            }

            binding?.bindItem(items[position])
            binding?.executePendingBindings()
            return binding!!.root
        }
    }
}
