/*
 * Shows a borderless dialog that lists strings next to an anchor view and reports which row was
 * tapped. setItems feeds ChannelAdapter, and its items drive both the rows and the size that
 * show() computes: the width comes from the longest string's measured pixels and the height from
 * the row count. show() reads the anchor's screen position and places the window below the anchor,
 * or above it with a different background when it would not fit, before displaying it. Tapping a
 * row dismisses the dialog and then calls the listener. Tapping the root view only dismisses.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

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
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.ChannelItemBinding
import com.sankuai.ngboss.databinding.ChannelPopupBinding

/**
 * 定位到所点击Item出现悬浮渠道选择View
 */
class ChannelPopupDialog(context: Context, private val anchorView: View?) : Dialog(context) {

    private val binding: ChannelPopupBinding =
        ChannelPopupBinding.bind(LayoutInflater.from(context).inflate(R.layout.ng_home_channel_popup, null, false))

    /**
     * Never shown on screen; show() uses only its paint, at the ng_px28 size in pixels, to measure
     * item text width.
     */
    private val measuredTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.ng_px28))
    }

    private var adapter = ChannelAdapter()

    private var listener: ((position: Int, item: String) -> Unit)? = null

    init {
        setContentView(binding.root)
        binding.root.setOnClickListener { dismiss() }
        binding.lvChannel.adapter = adapter
        // Dismisses before invoking the listener, so the listener runs after the dialog is gone; i
        // indexes the adapter's current items.
        binding.lvChannel.setOnItemClickListener { _, _, i, _ ->
            dismiss()
            listener?.invoke(i, adapter.getItem(i))
        }
    }

    fun setItems(items: List<String>?) {
        adapter.updateItems(items)
    }

    fun setOnItemSelectedListener(l: (position: Int, item: String) -> Unit) {
        listener = l
    }

    override fun show() {
        val anchorViewLocation = getAnchorLocation()

        val layoutParams = WindowManager.LayoutParams()
        // Picks the string with the most characters and then measures that one in pixels; an empty
        // list falls back to a fixed sample string so the width still covers some text.
        val maxStringItem = adapter.items.maxByOrNull { it.length } ?: "测试字符"
        val maxStringItemLength = measuredTextView.paint.measureText(maxStringItem).toInt()
        val popupWindowWidth = context.resources.getDimensionPixelOffset(R.dimen.ng_px140) + maxStringItemLength
        // Reserves one extra ng_px80 row beyond at most five items, e.g. 3 items give 4 rows and 8
        // items give 6 rows.
        val popUpWindowHeight = (minOf(adapter.count, 5) + 1) * context.resources.getDimensionPixelOffset(R.dimen.ng_px80)

        // Starts from the dialog window's current attributes so that only the fields set below
        // change.
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = popupWindowWidth
        layoutParams.height = popUpWindowHeight
        layoutParams.dimAmount = 0.0f
        layoutParams.gravity = Gravity.TOP or Gravity.END
        layoutParams.x = -popupWindowWidth
        // If the anchor's top plus the popup height runs past the bottom of the screen, the popup
        // moves up by its own height plus the anchor's height and uses the above background.
        // Otherwise its top aligns with the anchor's top.
        if (!isWithinScreenHeight(anchorViewLocation[1] + popUpWindowHeight)) {
            layoutParams.y = anchorViewLocation[1] - popUpWindowHeight - (anchorView?.height ?: 0)
            binding.layoutContent.setBackgroundResource(R.drawable.ng_home_channel_pop_bg_above)
        } else {
            layoutParams.y = anchorViewLocation[1]
            binding.layoutContent.setBackgroundResource(R.drawable.ng_home_channel_pop_bg)
        }
        window?.attributes = layoutParams
        // An empty ColorDrawable and zero decor padding remove the default dialog frame, so the
        // window takes the computed width and height.
        window?.setBackgroundDrawable(ColorDrawable())
        window?.decorView?.setPadding(0, 0, 0, 0)
        super.show()
    }

    /**
     * 获取所点击Item location
     */
    private fun getAnchorLocation(): IntArray {
        val anchorLocation = intArrayOf(0, 0)
        // With a null anchor the location stays (0, 0), and the placement math starts from the top
        // of the screen.
        anchorView?.getLocationOnScreen(anchorLocation)
        return anchorLocation
    }

    /**
     * 获取屏幕高度是否可以容纳popupWindow
     */
    private fun isWithinScreenHeight(popupHeight: Int): Boolean =
        popupHeight >= 0 && popupHeight <= context.resources.displayMetrics.heightPixels


    inner class ChannelAdapter : BaseAdapter() {
        var items: List<String> = ArrayList()
            private set

        fun updateItems(list: List<String>?) {
            // Null becomes an empty list, so getCount and show() never see null.
            items = list ?: ArrayList()
            notifyDataSetChanged()
        }

        override fun getCount(): Int = items.size
        override fun getItem(position: Int): String = items[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses the binding already attached to a recycled row instead of inflating a new
            // one.
            val binding = if (convertView == null) {
                ChannelItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            } else {
                DataBindingUtil.getBinding<ChannelItemBinding>(convertView)
            }
            binding?.setItem(items[position])
            binding?.executePendingBindings()
            return binding!!.root
        }
    }


}
