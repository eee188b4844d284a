/*
 * Shows a coupon reminder dialog whose text, image carousel, checkbox and up to three buttons are
 * all read from a Builder when the dialog is created. Callers fill a Builder through its chained
 * setters and call build, which hands the same Builder to a new dialog; onCreate then reads it
 * once to fill and show or hide each view. Only the checkbox writes back into the shared Builder
 * during the dialog's life, so its getChecked reflects the user's last choice.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils

class CouponAlertDialog(private val activity: Activity) : BaseDialog2(activity) {
    /**
     * Set only by setBuilder from Builder.build; onCreate reads it and ends by dereferencing it
     * with !!, so the dialog has to come from build.
     */
    private var builder: Builder? = null
    private lateinit var mBinding: CouponRemindDialogBinding
    private lateinit var remindAdapter: RemindImageAdapter

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CouponRemindDialogBinding.inflate(LayoutInflater.from(context))
        // A positive group id becomes a single local image resource, for example groupId 5 gives
        // [5]; zero or negative ids, including the default -1, give no local images.
        val id = builder?.getGroupId() ?: -1
        val localImages = if (id > 0) {
            listOf(id)
        } else {
            null
        }
        remindAdapter = RemindImageAdapter(context, builder?.getReminders(), localImages)
        setContentView(mBinding.root)
        window?.setBackgroundDrawableResource(R.drawable.ng_dialog_bg)

        mBinding.actionText.text = builder?.getTitle() ?: ""
        mBinding.actionText.visibility = if (StringUtils.isEmpty(builder?.getTitle())) View.GONE else View.VISIBLE
        mBinding.titleText.text = builder?.getMessage()
        mBinding.titleText.visibility = if (StringUtils.isEmpty(builder?.getMessage())) View.GONE else View.VISIBLE
        mBinding.flipperViewpager.adapter = remindAdapter
        mBinding.flipperViewpager.setScrollTime(300)
        mBinding.flipperViewpager.setmIndicatorSelectedResId(R.drawable.ng_group_copon_alert_long_dot)
        mBinding.flipperViewpager.setmIndicatorUnselectedResId(R.drawable.ng_group_copon_alert_dot)
        // Remote reminder URLs win: the local image is used only when reminders are null or empty,
        // otherwise the URLs go through the pager's wrapForLoop before reaching the adapter.
        val reminders = builder?.getReminders()
        if (reminders == null || CollectionUtils.isCollectionEmpty(reminders)) {
            if (localImages != null) {
                remindAdapter.setImageResIds(localImages)
            }
        } else {
            remindAdapter.setImageUrls(mBinding.flipperViewpager.wrapForLoop(reminders) as List<String>)
        }
        // A null checked value counts as unchecked, since only an exact true ticks the box.
        mBinding.checkBox.isChecked = builder?.getChecked() == true
        mBinding.messageText.text = builder?.getContent()
        // Writes each toggle back into the Builder, so callbacks and the dismiss listener can read
        // the user's choice from it.
        mBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            builder?.setChecked(isChecked)
        }

        // Setting third button text switches layouts: with it, categoryLayout shows and
        // itemsLayout and bottomLayout hide; without it, itemsLayout shows and bottomLayout shows
        // only when content is non-empty.
        mBinding.bottomLayout.visibility = if (StringUtils.isEmpty(builder?.getContent()) || !StringUtils.isEmpty(builder?.getThirdButtonText())) View.GONE else View.VISIBLE
        mBinding.itemsLayout.visibility = if (StringUtils.isEmpty(builder?.getThirdButtonText())) View.VISIBLE else View.GONE
        mBinding.categoryLayout.visibility = if (StringUtils.isEmpty(builder?.getThirdButtonText())) View.GONE else View.VISIBLE

        mBinding.leftButton.text = builder?.getFirstButtonText()
        mBinding.leftButton.visibility = if (StringUtils.isEmpty(builder?.getFirstButtonText())) View.GONE else View.VISIBLE
        // With a listener set, the click goes only to the listener and the dialog stays open
        // unless the listener dismisses it; without one the click just dismisses.
        mBinding.leftButton.setOnClickListener {
            val listener = builder?.getFirstListener()
            if (listener != null)
                listener.onDialog(this)
            else
                dismiss()
        }

        mBinding.middleButton.text = builder?.getSecondButtonText()
        mBinding.middleButton.visibility = if (StringUtils.isEmpty(builder?.getSecondButtonText())) View.GONE else View.VISIBLE
        mBinding.middleButton.setOnClickListener {
            val listener = builder?.getSecondListener()
            if (listener != null)
                listener.onDialog(this)
            else
                dismiss()
        }

        mBinding.rightButton.text = builder?.getThirdButtonText()
        mBinding.rightButton.visibility = if (StringUtils.isEmpty(builder?.getThirdButtonText())) View.GONE else View.VISIBLE
        mBinding.rightButton.setOnClickListener {
            val listener = builder?.getThirdListener()
            if (listener != null)
                listener.onDialog(this)
            else
                dismiss()
        }
        // The divider follows the middle button, so it disappears whenever the second button text
        // is empty.
        mBinding.divider.visibility = mBinding.middleButton.visibility
        setOnDismissListener(builder!!.getDismissListener())
    }

    private fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    /**
     * Holds every setting the dialog reads in onCreate and stays shared with the dialog after
     * build, rather than being copied into it.
     */
    class Builder {
        private var reminders: List<String>? = null
        private var title: String? = null//抬头
        private var message: String? = null//内容提示
        private var firstButtonText: String? = null
        private var secondButtonText: String? = null
        private var thirdButtonText: String? = null
        private var firstListener: DialogCallback? = null
        private var secondListener: DialogCallback? = null
        private var thirdListener: DialogCallback? = null
        private var content: String? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        /**
         * Nullable with a default of false; the dialog treats null the same as false.
         */
        private var checked: Boolean? = false
        /**
         * The default -1 means no local image; only values above zero are used.
         */
        private var groupId: Int = -1

        fun build(context: Context?): CouponAlertDialog {
            // The context must be a non-null Activity, because it is force-unwrapped and cast
            // before the dialog is created.
            val alert = CouponAlertDialog(context!! as Activity).apply {
                setBuilder(this@Builder)
            }
            return alert
        }


        fun getFirstButtonText() = firstButtonText

        fun getFirstListener() = firstListener

        fun getSecondButtonText() = secondButtonText

        fun getSecondListener() = secondListener

        fun getThirdButtonText() = thirdButtonText

        fun getThirdListener() = thirdListener

        fun getContent() = content

        fun getReminders() = reminders

        fun getGroupId() = groupId

        fun getMessage() = message

        fun getDismissListener() = dismissListener

        fun getTitle() = title

        fun getChecked() = checked

        fun setFirstButtonText(onDialog: String?): Builder {
            this.firstButtonText = onDialog
            return this
        }

        fun setFirstListener(onDialog: DialogCallback?): Builder {
            this.firstListener = onDialog
            return this
        }

        fun setSecondButtonText(onDialog: String?): Builder {
            this.secondButtonText = onDialog
            return this
        }

        fun setSecondListener(onDialog: DialogCallback?): Builder {
            this.secondListener = onDialog
            return this
        }

        fun setThirdButtonText(thirdButtonText: String?): Builder {
            this.thirdButtonText = thirdButtonText
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        /**
         * Returns nothing, so it cannot be chained like the other setters; the dialog's checkbox
         * listener also calls it.
         */
        fun setChecked(checked: Boolean?) {
            this.checked = checked
        }

        fun setReminders(reminders: List<String>?): Builder {
            this.reminders = reminders
            return this
        }

        fun setGroupId(groupId: Int): Builder {
            this.groupId = groupId
            return this;
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

    }
}
