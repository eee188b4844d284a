/*
 * Builds a bottom-anchored dialog that the user cannot cancel, in one of three layouts (list,
 * order or image tip), chosen by the DisplayStyle passed to create(). Callers fill a Builder
 * through chained setters and then call build(), which attaches that Builder to a new dialog.
 * onCreate reads the Builder once to inflate the matching binding and fill its views. Each button
 * is wired to a listener stored on the Builder, and the dialog dismisses itself when that listener
 * is null. In the order layout, confirm only proceeds once a protocol checkbox is ticked, and the
 * protocol text carries a clickable span that opens a URL.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.e
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.databinding.ImgTipTakeawayBinding
import com.sankuai.ngboss.databinding.ListTakeawayBinding
import com.sankuai.ngboss.databinding.OrderTakeawayBinding
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.RoundedCornersTransformation
import com.sankuai.ngboss.mainfeature.main.home.model.RefreshParams
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.DisplayStyle
import com.sankuai.ngboss.ui.utils.ClickDebouncer
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

class TakeawayDialog(val activity: Activity) : BaseDialog2(activity) {

    /**
     * Assigned only by Builder.build; onCreate checks isInitialized before reading it, so a dialog
     * constructed directly shows no content.
     */
    private lateinit var builder: Builder
    /**
     * Set only while binding the order layout; until then showProtocolText does nothing.
     */
    private var protocolView: TextView? = null

    companion object {
        @JvmStatic
        fun create(type: DisplayStyle): Builder = Builder(type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here also skips the window setup below, so the window keeps the BaseDialog2
        // defaults.
        if (!::builder.isInitialized) return

        // DisplayStyle values other than these three reach the empty else branch: no content view
        // is set, but the window settings below still apply.
        when (builder.type) {
            DisplayStyle.LIST -> {
                // The list layout cannot work without an adapter, so a missing one fails here,
                // before anything is inflated.
                if (builder.adapter == null) {
                    throw IllegalArgumentException("HomeTakeawayType.LIST must set multiTypeAdapter")
                }
                val view = ListTakeawayBinding.inflate(LayoutInflater.from(context), null, false)
                bindListView(view)
                setContentView(view.root)
            }

            DisplayStyle.ORDER -> {
                val view = OrderTakeawayBinding.inflate(LayoutInflater.from(context), null, false)
                bindOrderView(view)
                setContentView(view.root)
            }

            DisplayStyle.IMG_TIP -> {
                val view = ImgTipTakeawayBinding.inflate(LayoutInflater.from(context), null, false)
                bindImgTipView(view)
                setContentView(view.root)
            }

            else -> {
            }
        }

        // Back presses and outside touches cannot close the dialog, so only the button handlers
        // below can dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(R.drawable.ng_home_takeaway_bg)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun bindOrderView(view: OrderTakeawayBinding) {
        builder.subtitle?.let {
            view.tvSubtitle.text = it
        }

        view.btnLeft.setOnClickListener(::onLeftButtonClick)

        builder.buttonText.let {
            if (StringUtils.isEmpty(it)) {
                view.tvButtonText.visibility = View.GONE

            } else {
                // it!! cannot fail here because the empty check above rejected null. The size span
                // starts at index 1, so the first character keeps the layout's size. For example,
                // "¥99" leaves "¥" as it is and draws "99" at the ng_px72 dimension.
                val sb = SpannableStringBuilder(it!!)
                sb.setSpan(
                    AbsoluteSizeSpan(
                        ResourceUtils.getDimensionPixelSize(R.dimen.ng_px72)
                    ),
                    1,
                    sb.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                view.tvButtonText.text = sb
                view.tvButtonText.visibility = View.VISIBLE
            }
        }

        if (StringUtils.isEmpty(builder.desc)) {
            view.tvDesc.visibility = View.GONE
        } else {
            view.tvDesc.text = builder.desc
            view.tvDesc.visibility = View.VISIBLE
        }

        bindOrderImage(view)
        // protocolView must be assigned before showProtocolText runs, because that method is a
        // no-op while the field is null.
        protocolView = view.tvProtocol
        showProtocolText(builder.content?.protocol)
        view.btnConfirm.setOnClickListener {
            onProtocolCheckClick(view, it)
        }
    }

    private fun onProtocolCheckClick(view: OrderTakeawayBinding, clickView: View) {
        // With the box unchecked, the toast names the protocol (or the default name) inside 《》 and
        // the click goes no further.
        if (!view.cbProtocol.isChecked) {
            ToastUtils.show(
                ResourceUtils.getString(R.string.ng_read_takeaway_protocols) + "《${builder.content?.protocol ?: ResourceUtils.getString(R.string.ng_takeaway_protocol_default)}》"
            )

            return
        }

        // Past the checkbox check, the right listener handles confirm; with none set, the dialog
        // just dismisses.
        builder.rightListener?.onDialogClick(this) ?: kotlin.run {
            dismiss()
        }
    }

    private fun bindOrderImage(view: OrderTakeawayBinding) {
        val imageView = view.layoutItem.ivImg

        // If content is null, the safe call yields null, so the image is hidden the same way as
        // for an empty URL.
        builder.content?.imgUrl.let {
            if (StringUtils.isEmpty(it)) {
                imageView.visibility = View.GONE

            } else {
                // The image corners are rounded with a 12dp radius converted to pixels.
                Glide.with(context)
                    .load(it)
                    .transform(*(arrayOf(
                        e(context),
                        RoundedCornersTransformation(context, DensityUtils.dp2px(12f))
                    )))
                    .b(R.drawable.ng_home_takeaway_item_default_img)
                    .into(view.layoutItem.ivImg)
                imageView.visibility = View.VISIBLE
            }
        }

        val titleView = view.layoutItem.tvTitle

        builder.content?.title.let {
            if (StringUtils.isEmpty(it)) {
                titleView.visibility = View.GONE
            } else {
                titleView.text = it
                titleView.visibility = View.VISIBLE
            }
        }

        val descView = view.layoutItem.tvDesc
        builder.content?.desc.let {
            if (StringUtils.isEmpty(it)) {
                descView.visibility = View.GONE
            } else {
                descView.text = it
                // The size is given in raw pixels (COMPLEX_UNIT_PX), so the 24dp value is
                // converted first rather than passed as sp.
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(24f).toFloat())
                descView.visibility = View.VISIBLE
            }
        }

        view.layoutItem.extraView.visibility = View.GONE
    }

    /**
     * Public so callers can change the protocol text after binding. It only has an effect for the
     * order layout, and the link falls back to the default relative path when no url is passed.
     */
    fun showProtocolText(
        txt: String?,
        url: String = "/web/fe.rms-app/protocol.html?sceneId=12#/v2"
    ) {
        protocolView?.let {
            val tips = ResourceUtils.getString(R.string.ng_takeaway_protocols)
            val sb = SpannableStringBuilder(tips)
                .append("《")
                .append(txt ?: ResourceUtils.getString(R.string.ng_takeaway_protocol_default))
                .append("》")
            // The span begins at tips.length, so only the appended 《name》 part is clickable. For
            // example, with a 5-character prefix, characters 5 to the end form the link.
            sb.setSpan(UrlClickableSpan(url), tips.length, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            it.movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod makes the span react to taps, and the transparent highlight stops
            // the pressed link from being drawn with a coloured background.
            it.highlightColor= Color.TRANSPARENT
            it.setText(sb)
        }

    }

    /**
     * An inner class, so it can read the dialog's builder and activity when clicked.
     */
    inner class UrlClickableSpan(private val url: String) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColor(R.color.NGInfoColor)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // Repeated quick taps are dropped, so the URL is not opened twice.
            if (ClickDebouncer.isFastClick()) {
                return
            }
            // A urlListener set on the Builder receives the url instead of the built-in handling.
            // Without one, a non-empty url is opened through KnbNavigator and a
            // RefreshParams(false) is passed to the default EventBus.
            builder.urlListener?.invoke(url) ?: kotlin.run {
                 url.takeIf { StringUtils.isNotEmpty(it) }?.let {
                     KnbNavigator.openUrl(activity, it)
                     EventBus.getDefault().d(RefreshParams(false))
                }

            }
        }

    }

    private fun bindListView(view: ListTakeawayBinding) {
        if (StringUtils.isEmpty(builder.subtitle)) {
            view.tvSubtitle.visibility = View.GONE
        } else {
            view.tvSubtitle.text = builder.subtitle
            view.tvSubtitle.visibility = View.VISIBLE
        }

        // btnLeft goes through onMiddleButtonClick, which calls leftListener.
        view.btnLeft.setOnClickListener(::onMiddleButtonClick)

        bindListImage(view)

        if (StringUtils.isEmpty(builder.title)) {
            view.tvTitle.visibility = View.GONE
        } else {
            view.tvTitle.text = builder.title
            view.tvTitle.visibility = View.VISIBLE
        }

        if (StringUtils.isEmpty(builder.desc)) {
            view.tvDesc.visibility = View.GONE
        } else {
            view.tvDesc.text = builder.desc
            view.tvDesc.visibility = View.VISIBLE
        }

        // The adapter is non-null here, because onCreate throws for the list layout when it is
        // missing.
        view.rvList.adapter = builder.adapter

        view.tvNoMoreReminders.text =
            if (StringUtils.isEmpty(builder.noMoreText)) {
                ResourceUtils.getString(R.string.ng_no_more_reminders)
            } else {
                builder.noMoreText
            }
        // The no-more-reminders label goes through onRightButtonClick, which calls middleListener.
        view.tvNoMoreReminders.setOnClickListener(::onRightButtonClick)

        view.tvLater.text =
            if (StringUtils.isEmpty(builder.laterText)) {
                ResourceUtils.getString(R.string.ng_talk_about_it_later)
            } else {
                builder.laterText
            }
        // The later label goes through onBottomButtonClick, which calls rightListener.
        view.tvLater.setOnClickListener(::onBottomButtonClick)
    }

    private fun bindListImage(view: ListTakeawayBinding) {
        val imgView = view.ivImg
        // shouldShowImg is true when neither imgUrl nor imgRes is set, and in that case the image
        // is hidden.
        val shouldShowImg = (StringUtils.isEmpty(builder.imgUrl) && builder.imgRes == null)
        val noTitle = StringUtils.isEmpty(builder.title)

        // The image is only shown together with a title
        if (shouldShowImg || noTitle) {
            imgView.visibility = View.GONE

        } else {
            // When both sources are set, imgRes wins over imgUrl.
            val res = if (builder.imgRes != null) builder.imgRes!! else builder.imgUrl
            Glide.with(imgView.context)
                .load(res)
                .b(R.drawable.ng_home_takeaway_tip)
                .into(imgView)
            imgView.visibility = View.VISIBLE
        }
    }

    private fun bindImgTipView(view: ImgTipTakeawayBinding) {
        val subtitleView = view.tvSubtitle
        // The text is assigned even when it is empty; the visibility line then hides the view.
        subtitleView.text = builder.subtitle
        subtitleView.visibility = if (StringUtils.isEmpty(builder.subtitle)) View.GONE else View.VISIBLE

        view.btnLeft.setOnClickListener(::onImgTipLeftClick)

        val descView = view.tvDesc
        descView.text = builder.desc
        descView.visibility = if (StringUtils.isEmpty(builder.desc)) View.GONE else View.VISIBLE

        val imageView = view.ivImg
        val shouldShowImg = (StringUtils.isEmpty(builder.imgUrl) && builder.imgRes == null)
        if (shouldShowImg) {
            imageView.visibility = View.GONE

        } else {
            val res = if (builder.imgRes != null) builder.imgRes!! else builder.imgUrl
            Glide.with(imageView.context)
                .load(res)
                .a(R.drawable.ng_home_buy_tip)
                .into(imageView)
            imageView.visibility = View.VISIBLE
        }

        val confirmView = view.tvConfirm
        // Only null falls back to the default label here, unlike the list layout, which also falls
        // back for empty strings. For example, laterText "" gives an empty confirm label in this
        // layout but "talk about it later" text in the list layout.
        confirmView.text = builder.laterText ?: ResourceUtils.getString(R.string.ng_i_know)
        confirmView.setOnClickListener(::onImgTipRightClick)
    }

    /**
     * Every click handler below follows the same rule: call its Builder listener if one is set,
     * otherwise dismiss.
     */
    private fun onLeftButtonClick(view: View) {
        builder.leftListener?.onDialogClick(this) ?: kotlin.run {
            dismiss()
        }
    }

    private fun onMiddleButtonClick(view: View) {
        builder.leftListener?.onDialogClick(this) ?: kotlin.run {
            dismiss()
        }
    }

    private fun onRightButtonClick(view: View) {
        builder.middleListener?.onDialogClick(this) ?: kotlin.run {
            dismiss()
        }
    }

    private fun onBottomButtonClick(view: View) {
        builder.rightListener?.onDialogClick(this) ?: kotlin.run {
            dismiss()
        }
    }

    private fun onImgTipLeftClick(view: View) {
        builder.leftListener?.onDialogClick(this) ?: kotlin.run {
            dismiss()
        }
    }

    private fun onImgTipRightClick(view: View) {
        builder.rightListener?.onDialogClick(this) ?: kotlin.run {
            dismiss()
        }
    }

    /**
     * Its properties have private setters, so they can only be filled through the chained setters,
     * each of which returns this same Builder. The type defaults to IMG_TIP.
     */
    class Builder(val type: DisplayStyle = DisplayStyle.IMG_TIP) {
        var title: String? = null
            private set
        var desc: String? = null
            private set
        var content: Content? = null
            private set
        var adapter: MultiTypeAdapter? = null
            private set
        var imgUrl: String? = null
            private set
        var imgRes: Int? = null
            private set
        var subtitle: String? = null
            private set
        var buttonText: String? = null
            private set
        var laterText: String? = null
            private set
        var noMoreText: String? = null
            private set
        var leftListener: DialogClickListener? = null
            private set
        var middleListener: DialogClickListener? = null
            private set
        var rightListener: DialogClickListener? = null
            private set
        var urlListener: ((String) -> Unit)? = null
            private set

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setDesc(desc: String?): Builder = apply { this.desc = desc }

        fun setSubtitle(data: String?): Builder = apply { subtitle = data }

        fun setButtonText(data: String?): Builder = apply { buttonText = data }

        fun setContent(data: Content?): Builder = apply { content = data }

        /**
         * Required for the LIST type; onCreate throws IllegalArgumentException without it.
         */
        fun setAdapter(data: MultiTypeAdapter): Builder = apply { adapter = data }

        fun setImgRes(data: Int?): Builder = apply { imgRes = data }

        fun setImgUrl(data: String?): Builder = apply { imgUrl = data }

        fun setLaterText(data: String?): Builder = apply { laterText = data }

        fun setNoMoreText(data: String?): Builder = apply { noMoreText = data }

        fun setUrlListener(listener: ((String) -> Unit)?): Builder = apply { urlListener = listener }

        fun setLeftListener(listener: DialogClickListener?): Builder = apply { leftListener = listener }

        fun setMiddleListener(listener: DialogClickListener?): Builder = apply { middleListener = listener }

        fun setRightListener(listener: DialogClickListener?): Builder = apply { rightListener = listener }

        /**
         * Attaches this Builder to the new dialog before it is returned, so it is in place before
         * show() triggers onCreate.
         */
        fun build(activity: Activity): TakeawayDialog = TakeawayDialog(activity).apply {
            builder = this@Builder
        }
    }

    /**
     * Read only by the order layout, for its item image, title, description and protocol name.
     */
    class Content(
        val title: String? = null,
        val desc: String? = null,
        val imgUrl: String? = null,
        val protocol: String? = null
    )

}
