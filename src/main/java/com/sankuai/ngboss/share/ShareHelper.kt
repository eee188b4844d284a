/*
 * Coordinates one share flow: share() builds and shows a ShareDialog from the channel mask and
 * copy flag, and returns an Observable that reports each outcome as a ShareResult. The nested
 * ShareCallback handles copy clicks itself and passes other channels to dispatchShare, which
 * launches the WeChat share through ShareLauncher and emits the status via onShareComplete. Cancel
 * ends the stream with an error. Results go through the emitter captured when the Observable is
 * subscribed, so the caller must subscribe before any click.
 */
package com.sankuai.ngboss.share

import android.content.Context
import com.sankuai.android.share.interfaces.ShareListener2.ShareStatus
import com.sankuai.android.share.interfaces.ShareChannels.Channel2
import com.sankuai.android.share.util.ShareLauncher
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class ShareHelper private constructor(private val context: Context) {

    /**
     * Bit mask of the codes 128 and 256; the default zero leaves only the copy channel.
     */
    private var channelMask: Int = 0

    /**
     * Null until setShareBean is called; it is handed to ShareLauncher and supplies the copied
     * text.
     */
    private var shareBean: ShareBean? = null

    private var listener: ShareType? = null

    /**
     * Assigned only when shareResults is subscribed; an emit before that throws
     * UninitializedPropertyAccessException, and a second subscription replaces it, so only the
     * latest subscriber receives results.
     */
    private lateinit var mEmitter: ObservableEmitter<ShareResult>

    private var sceneToken: String = ""

    /**
     * Passed to the dialog as its copy flag.
     */
    private var enabled: Boolean = true

    private val shareResults: Observable<ShareResult> = Observable.create {
        mEmitter = it
    }

    companion object {

        fun create(context: Context): ShareHelper {
            return ShareHelper(context)
        }

    }

    /**
     * The argument context builds the dialog, while the helper's own context launches WeChat
     * shares; each call shows a new dialog but returns the same Observable.
     */
    fun share(context: Context, sceneToken: String): Observable<ShareResult> {
        ShareDialog(context)
                .setCopyEnabled(enabled)
                .setChannels(ShareChannels.buildChannels(channelMask))
                .setShareClickListener(ShareCallback(context, this, sceneToken))
                .show()
        return shareResults
    }

    // 128 微信好友，256 微信朋友圈，其余渠道提示分享失败
    private fun dispatchShare(channel: Int) {
        val weixinChannel = when (channel) {
            128 -> Channel2.WEIXIN_FRIEDN
            256 -> Channel2.WEIXIN_CIRCLE
            else -> {
                // Returning here means no result is emitted for this channel.
                ToastUtils.show("分享失败")
                return
            }
        }
        // The callback's first argument is ignored; the channel code is forwarded so the result
        // records which channel finished.
        ShareLauncher.share(context, weixinChannel, shareBean) { _, shareStatus ->
            onShareComplete(channel, weixinChannel, shareStatus)
        }
    }

    private fun onShareComplete(channel: Int, weixinChannel: Channel2?, shareStatus: ShareStatus?) {
        // A null status counts as FAILED, so the toast and the emitted result agree.
        val result = ShareResult(shareStatus ?: ShareStatus.FAILED, channel)
        // Emitted before the toast; the stream stays open for further shares.
        mEmitter.onNext(result)
        when (result.getStatus()) {
            ShareStatus.COMPLETE -> ToastUtils.show("分享成功")
            ShareStatus.FAILED -> ToastUtils.show("分享失败")
            ShareStatus.CANCEL -> ToastUtils.show("分享取消")
        }
    }

    fun setShareBean(shareBean: ShareBean): ShareHelper {
        this.shareBean = shareBean
        return this
    }

    fun setListener(listener: ShareType?): ShareHelper {
        this.listener = listener
        return this
    }

    fun setChannelMask(channelMask: Int): ShareHelper {
        this.channelMask = channelMask
        return this
    }

    fun setEnabled(enabled: Boolean): ShareHelper {
        this.enabled = enabled
        return this
    }

    class ShareCallback(private val context: Context, private val helper: ShareHelper,
                        private val sceneToken: String) : ShareDialogListener {

        override fun onChannelClick(channel: Int, dialog: ShareDialog) {
            // Dismissed first for every channel, before copying or launching.
            dialog.dismiss()
            when (channel) {
                // 复制渠道
                2048 -> {
                    // Copies the bean's knbContent; with no bean set, null content is passed.
                    val success = ShareUtil.copyToClipboard(context, helper.shareBean?.getKnbContent(),
                             sceneToken = sceneToken)
                    if (success) {
                        helper.mEmitter.onNext(ShareResult(ShareStatus.COMPLETE, channel))
                        ToastUtils.show("已复制到粘贴板")
                    } else {
                        helper.mEmitter.onNext(ShareResult(ShareStatus.FAILED, channel))
                        ToastUtils.show("复制到粘贴板失败")
                    }
                }
                else -> {
                    helper.dispatchShare(channel)
                }
            }
        }

        override fun onCancelClick(dialog: ShareDialog) {
            dialog.dismiss()
            // Ends the stream with a message-less error, so subscribers learn of a cancel only
            // through onError; later emits on this emitter are dropped.
            helper.mEmitter.onError(Throwable())
        }
    }


}
