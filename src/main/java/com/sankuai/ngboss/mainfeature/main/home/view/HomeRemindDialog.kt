/*
 * Shows a configurable reminder dialog. A Builder collects an optional title and body, image URLs
 * or one drawable id, a checkbox label, and up to three button texts with click listeners; build()
 * attaches the Builder to a new dialog. When the dialog is created, onCreate reads every value
 * from the builder, hides each view whose text is empty, fills an image pager, and wires each
 * button to its listener or to dismiss. The checkbox writes its state back into the builder, so a
 * caller that keeps the Builder can read isChecked() after the dialog closes.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.DialogHomeRemindBinding
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.RemindImagePagerAdapter
import android.content.DialogInterface

class HomeRemindDialog(private val ownerActivity: Activity) : BaseDialog2(ownerActivity) {

    /**
     * Set only by build(). onCreate depends on it, and its last step throws if the dialog is shown
     * without going through build().
     */
    private var builder: Builder? = null
    private lateinit var binding: DialogHomeRemindBinding
    private lateinit var remindAdapter: RemindImagePagerAdapter

    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var primaryText: String? = null
        private var primaryListener: DialogClickListener? = null
        private var secondaryText: String? = null
        private var secondaryListener: DialogClickListener? = null
        private var tertiaryText: String? = null
        private var tertiaryListener: DialogClickListener? = null
        private var imageUrls: List<String>? = null
        /**
         * -1 marks that there is no drawable; onCreate only uses values above zero.
         */
        private var imageResId = -1
        private var checkboxText: String? = null
        /**
         * Starts false and is overwritten by the checkbox listener, so it reflects the user's last
         * choice.
         */
        private var checked: Boolean? = false
        private var dismissListener: DialogInterface.OnDismissListener? = null

        fun setCheckboxText(checkboxText: String?): Builder {
            this.checkboxText = checkboxText
            return this
        }

        fun getCheckboxText(): String? {
            return checkboxText
        }

        /**
         * Returns nothing, unlike the other setters, so it cannot be chained.
         */
        fun setChecked(checked: Boolean?) {
            this.checked = checked
        }

        fun isChecked(): Boolean? {
            return checked
        }

        fun setImageResId(imageResId: Int): Builder {
            this.imageResId = imageResId
            return this
        }

        fun getImageResId(): Int {
            return this.imageResId
        }

        fun setImageUrls(imageUrls: List<String>?): Builder {
            this.imageUrls = imageUrls
            return this
        }

        fun getImageUrls(): List<String>? {
            return imageUrls
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun getTitle(): String? {
            return title
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun getContent(): String? {
            return this.content
        }

        fun setPrimaryText(primaryText: String?): Builder {
            this.primaryText = primaryText
            return this
        }

        fun getPrimaryText(): String? {
            return primaryText
        }

        fun setSecondaryText(secondaryText: String?): Builder {
            this.secondaryText = secondaryText
            return this
        }

        fun getSecondaryText(): String? {
            return secondaryText
        }

        fun setTertiaryText(tertiaryText: String?): Builder {
            this.tertiaryText = tertiaryText
            return this
        }

        fun getTertiaryText(): String? {
            return tertiaryText
        }

        fun setPrimaryListener(primaryListener: DialogClickListener?): Builder {
            this.primaryListener = primaryListener
            return this
        }

        fun getPrimaryListener(): DialogClickListener? {
            return primaryListener
        }

        fun setSecondaryListener(secondaryListener: DialogClickListener?): Builder {
            this.secondaryListener = secondaryListener
            return this
        }

        fun getSecondaryListener(): DialogClickListener? {
            return secondaryListener
        }

        fun getTertiaryListener(): DialogClickListener? {
            return tertiaryListener
        }

        fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun getDismissListener(): DialogInterface.OnDismissListener? {
            return this.dismissListener
        }

        fun build(context: Context?): HomeRemindDialog {
            // The context must be a non-null Activity; otherwise the !! or the cast throws before
            // any dialog exists.
            val dialog = HomeRemindDialog(context!! as Activity)
            dialog.setBuilder(this)
            return dialog
        }
    }

    private fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHomeRemindBinding.inflate(LayoutInflater.from(context))
        val imageResId = builder?.getImageResId() ?: -1
        // Wraps a positive id into a one-item list. An id of 0 or the default -1 gives null, so no
        // drawable is used.
        val imageIds: List<Int>? = if (imageResId > 0) listOf(imageResId) else null
        remindAdapter =
            RemindImagePagerAdapter(context, builder?.getImageUrls(), imageIds)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.ng_dialog_bg)

        // A null title shows as empty text. Visibility is then decided from the raw builder value,
        // so null and empty titles are both hidden.
        binding.titleView.text = builder?.getTitle() ?: ""
        binding.titleView.visibility =
            if (StringUtils.isEmpty(builder?.getTitle())) View.GONE else View.VISIBLE
        binding.contentView.text = builder?.getContent()
        binding.contentView.visibility =
            if (StringUtils.isEmpty(builder?.getContent())) View.GONE else View.VISIBLE

        binding.viewPager.adapter = remindAdapter
        binding.viewPager.setScrollTime(300)
        binding.viewPager.setmIndicatorSelectedResId(R.drawable.ng_group_copon_alert_long_dot)
        binding.viewPager.setmIndicatorUnselectedResId(R.drawable.ng_group_copon_alert_dot)

        // Image URLs take priority over the drawable id, which is applied only when the URL list
        // is null or empty.
        if (builder?.getImageUrls() != null && !CollectionUtils2.isEmpty(builder?.getImageUrls())) {
            remindAdapter.setImageUrls(
                binding.viewPager.wrapForLoop(
                    builder?.getImageUrls()
                ) as List<String>
            )
        } else if (imageIds != null) {
            remindAdapter.setImageResIds(imageIds)
        }

        // Comparing with true turns a null checked value into an unchecked box.
        binding.checkBox.isChecked = builder?.isChecked() == true
        binding.checkboxLabel.text = builder?.getCheckboxText()
        // Writes each toggle back into the builder so the caller can read it with isChecked()
        // after the dialog is gone.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> builder?.setChecked(isChecked) }
        binding.checkboxRow.visibility =
            if (StringUtils.isEmpty(builder?.getCheckboxText())) View.GONE else View.VISIBLE
        // Exactly one of the tertiary row and the empty row is visible, chosen by whether the
        // tertiary text is non-empty.
        val hasTertiaryButton = !StringUtils.isEmpty(builder?.getTertiaryText())
        binding.tertiaryRow.visibility = if (hasTertiaryButton) View.VISIBLE else View.GONE
        binding.emptyRow.visibility = if (hasTertiaryButton) View.GONE else View.VISIBLE

        binding.primaryButton.text = builder?.getPrimaryText()
        binding.primaryButton.visibility = if (StringUtils.isEmpty(builder?.getPrimaryText())) View.GONE else View.VISIBLE
        // A set listener replaces the default, so it receives the dialog and must dismiss it
        // itself. The button closes the dialog only when there is no listener.
        binding.primaryButton.setOnClickListener { v ->
            if (builder?.getPrimaryListener() != null) {
                builder?.getPrimaryListener()?.onDialogClick(this)
            } else {
                dismiss()
            }
        }

        binding.secondaryButton.text = builder?.getSecondaryText()
        binding.secondaryButton.visibility =
            if (StringUtils.isEmpty(builder?.getSecondaryText())) View.GONE else View.VISIBLE
        binding.secondaryButton.setOnClickListener { v ->
            if (builder?.getSecondaryListener() != null) {
                builder?.getSecondaryListener()?.onDialogClick(this)
            } else {
                dismiss()
            }
        }

        binding.tertiaryButton.text = builder?.getTertiaryText()
        binding.tertiaryButton.visibility =
            if (StringUtils.isEmpty(builder?.getTertiaryText())) View.GONE else View.VISIBLE
        // Same fallback as the primary button: with no tertiary listener, the click just
        // dismisses.
        binding.tertiaryButton.setOnClickListener { v ->
            if (builder?.getTertiaryListener() != null) {
                builder?.getTertiaryListener()?.onDialogClick(this)
            } else {
                dismiss()
            }
        }
        // Must come after the secondary button's visibility is assigned. The divider copies that
        // visibility, so it shows only when there is secondary text.
        binding.divider.visibility = binding.secondaryButton.visibility
        // Runs last, so a missing builder throws only here, after the views above were filled with
        // null-safe defaults.
        setOnDismissListener(builder!!.getDismissListener())
    }
}
