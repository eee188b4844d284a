/*
 * A bottom-sheet dialog offering WeChat friend, WeChat moments and copy rows plus a cancel button.
 * The constructor checks once whether WeChat is installed and routes every click to onItemClick,
 * which turns the view id into a channel code for the ShareDialogListener. Callers set channels,
 * the copy flag and the listener through chained setters before show(). Row visibility is decided
 * only when the dialog is shown, so a setter called after showing takes effect on the next show.
 */
package com.sankuai.ngboss.share

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.knb.R
import com.sankuai.ngboss.ui.wheel.dialog.NgBossBottomSheetDialog

class ShareDialog(mContext: Context) : NgBossBottomSheetDialog(mContext) {

    private val context: Context
    /**
     * Channel codes allowed by the caller; while it is empty, both WeChat rows are hidden.
     */
    private val channels = mutableListOf<Int>()
    /**
     * Checked once at construction; if WeChat is missing, the WeChat rows stay hidden whatever
     * channels are set.
     */
    private val wechatInstalled: Boolean
    private var copyEnabled = true

    private var shareClickListener: ShareDialogListener? = null
    private var onShowCallback: ((dialog: DialogInterface) -> Unit)? = null

    init {
        context = mContext
        wechatInstalled = ShareUtil.isWechatInstalled(getContext())
        initViews()
    }

    /**
     * Replaces the allowed list rather than merging into it, and returns this for chaining.
     */
    fun setChannels(channels: List<Int>): ShareDialog {
        this.channels.clear()
        this.channels.addAll(channels)
        return this
    }

    fun setShareClickListener(shareClickListener: ShareDialogListener): ShareDialog {
        this.shareClickListener = shareClickListener
        return this
    }

    fun setCopyEnabled(copyEnabled: Boolean): ShareDialog {
        this.copyEnabled = copyEnabled
        return this
    }

    private fun initViews() {
        // The content view must be set before the lookups below; the !! makes a layout lacking any
        // of these ids throw at construction.
        setContentView(R.layout.ng_share_dialog)

        // One shared listener; onItemClick tells the rows apart by view id.
        val listener = View.OnClickListener { view ->
            onItemClick(view)
        }
        findViewById<LinearLayout>(R.id.ng_share_wechat_container)!!
                .setOnClickListener(listener)
        findViewById<LinearLayout>(R.id.ng_share_wechat_circle_container)!!
                .setOnClickListener(listener)
        findViewById<LinearLayout>(R.id.ng_share_copy_container)!!
                .setOnClickListener(listener)
        findViewById<TextView>(R.id.ng_tv_share_dialog_cancel)!!
                .setOnClickListener(listener)

        // Visibility is recomputed on every show, so settings made between construction and show()
        // take effect.
        setOnShowListener { dialog ->
            onDialogShow(dialog)
        }
    }

    // 渠道标志：128 微信好友，256 微信朋友圈，2048 复制
    private fun onItemClick(view: View) {
        // An unmatched id is ignored, and with no listener set a click does nothing; the dialog is
        // not dismissed here, so dismissing is left to the listener.
        val id = view.id
        when (id) {
            R.id.ng_share_wechat_container -> shareClickListener?.onChannelClick(128, this)
            R.id.ng_share_wechat_circle_container -> shareClickListener?.onChannelClick(256, this)
            R.id.ng_share_copy_container -> shareClickListener?.onChannelClick(2048, this)
            R.id.ng_tv_share_dialog_cancel -> shareClickListener?.onCancelClick(this)
        }
    }

    private fun onDialogShow(dialog: DialogInterface) {
        // Visibility is updated before the hook runs, so the hook sees the final layout.
        updateButtonVisibility()
        onShowCallback?.invoke(dialog)
    }

    /**
     * 更新按钮和分割线的显示
     */
    private fun updateButtonVisibility() {
        // Each row is shown or hidden together with its divider; for example, WeChat installed and
        // channels [2048, 128] show the friend row but hide the moments row.
        if (wechatInstalled && channels.contains(128)) {
            findViewById<LinearLayout>(R.id.ng_share_wechat_container)!!
                    .visibility = View.VISIBLE
            findViewById<View>(R.id.ng_view_first)!!.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ng_share_wechat_container)!!
                    ?.visibility = View.GONE
            findViewById<View>(R.id.ng_view_first)!!.visibility = View.GONE
        }
        if (wechatInstalled && channels.contains(256)) {
            findViewById<LinearLayout>(R.id.ng_share_wechat_circle_container)!!
                    .visibility = View.VISIBLE
            findViewById<View>(R.id.ng_view_second)!!.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ng_share_wechat_circle_container)!!
                    .visibility = View.GONE
            findViewById<View>(R.id.ng_view_second)!!.visibility = View.GONE
        }

        // The copy row follows copyEnabled alone; whether 2048 is in channels is not checked.
        if (copyEnabled) {
            findViewById<LinearLayout>(R.id.ng_share_copy_container)!!
                    .visibility = View.VISIBLE
            findViewById<View>(R.id.ng_view_third)!!.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ng_share_copy_container)!!
                    .visibility = View.GONE
            findViewById<View>(R.id.ng_view_third)!!.visibility = View.GONE
        }
    }

}
