package unnamed

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The home page's takeaway dialog, shown at the bottom at full width. LIST shows an icon, a title,
 * a description and the goods list with confirm, cancel and close; ORDER shows one goods (name,
 * expiry, agreement), its price and the store, with confirm and cancel. Build it with
 * builder(type)...build(activity). A button without a listener only closes the dialog. The views
 * are made in code.
 */
class TakeawayDialog private constructor(activity: Activity, private val builder: Builder) : BaseDialog2(activity) {

    private var agreementView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.ng_px20)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        if (builder.type == TakeawayDialogType.LIST) {
            builder.iconRes?.let { res ->
                val icon = ImageView(context)
                icon.setImageResource(res)
                root.addView(icon)
            }
            root.addView(text(builder.title))
            root.addView(text(builder.description))
            val list = RecyclerView(context)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = builder.adapter
            root.addView(list)
            root.addView(button(context.getString(R.string.ng_i_know), builder.confirmListener))
            root.addView(button(context.getString(R.string.ng_talk_about_it_later), builder.cancelListener))
            root.addView(button(context.getString(R.string.ng_no_more_reminders), builder.closeListener))
        } else {
            val info = builder.orderInfo
            root.addView(text(info?.name))
            root.addView(text(info?.expired))
            root.addView(text(builder.price))
            root.addView(text(builder.description))
            agreementView = text(info?.agreement)
            root.addView(agreementView)
            root.addView(button("立即订购", builder.confirmListener))
            root.addView(button("返回", builder.cancelListener))
        }
        setContentView(root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Shows the agreement's title on an ORDER dialog; does nothing before the dialog is created.
     */
    fun updateAgreement(title: String?) {
        agreementView?.text = title ?: ""
        agreementView?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun text(value: String?): TextView {
        val view = TextView(context)
        view.text = value ?: ""
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        return view
    }

    private fun button(label: String, listener: DialogClickListener?): TextView {
        val view = TextView(context)
        view.text = label
        view.gravity = Gravity.CENTER
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setOnClickListener {
            if (listener != null) listener.onDialogClick(this) else dismiss()
        }
        return view
    }

    /**
     * The goods an ORDER dialog is about: its name, its expiry text, its icon url and the title of
     * the agreement to accept.
     */
    data class OrderInfo(val name: String?, val expired: String?, val icon: String?, val agreement: String?)

    class Builder(val type: TakeawayDialogType) {
        var iconRes: Int? = null
            private set
        var title: String? = null
            private set
        var description: String? = null
            private set
        var adapter: MultiTypeAdapter? = null
            private set
        var orderInfo: OrderInfo? = null
            private set
        var price: String? = null
            private set
        var confirmListener: DialogClickListener? = null
            private set
        var cancelListener: DialogClickListener? = null
            private set
        var closeListener: DialogClickListener? = null
            private set

        fun setIcon(res: Int) = apply { iconRes = res }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setDescription(description: String?) = apply { this.description = description }
        fun setAdapter(adapter: MultiTypeAdapter) = apply { this.adapter = adapter }
        fun setOrderInfo(info: OrderInfo) = apply { orderInfo = info }
        fun setPrice(price: String?) = apply { this.price = price }
        fun setOnConfirmListener(listener: DialogClickListener) = apply { confirmListener = listener }
        fun setOnCancelListener(listener: DialogClickListener) = apply { cancelListener = listener }
        fun setOnCloseListener(listener: DialogClickListener) = apply { closeListener = listener }

        fun build(activity: Activity): TakeawayDialog = TakeawayDialog(activity, this)
    }

    companion object {
        @JvmStatic
        fun builder(type: TakeawayDialogType): Builder = Builder(type)
    }
}
