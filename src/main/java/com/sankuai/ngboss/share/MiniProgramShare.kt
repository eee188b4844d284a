/*
 * Shares a mini program card through the IWWAPI SDK in two asynchronous steps. share2 stores the
 * listener, a weak context and the bean in this singleton, registers an IWWAPI, and has Picasso
 * load the bean's image into imageTarget. A successful or failed load continues in
 * sendMiniProgram, which builds, shrinks and sends the message, and onSendResult reports the
 * outcome. Because this state is shared, calling share2 again before a send finishes replaces the
 * listener and bean that the pending send uses.
 */
package com.sankuai.ngboss.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import unnamed.ImageSaver
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.BaseMessage
import com.tencent.wework.api.model.WWMediaMiniProgram
import com.tencent.wework.api.model.WWSimpleRespMessage
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

object MiniProgramShare {
    /**
     * Held weakly so the singleton does not keep the caller's context alive; if it is collected
     * before the image arrives, the send is abandoned.
     */
    private var contextRef : WeakReference<Context>? = null
    /**
     * Assigned only in share2, so sendMiniProgram must not run before share2.
     */
    private lateinit var iwwapi : IWWAPI
    private var listener: ShareListener? = null
    private var miniProgram: WWMiniProgramBean? = null

    interface ShareListener {
        fun share(resultCode: ShareResult)

        enum class ShareResult {
            COMPLETE, FAILED, CANCEL
        }
    }

    /**
     * Kept in a field because Picasso holds Targets weakly; a failed load passes null, which ends
     * the share.
     */
    private val imageTarget = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        override fun onBitmapFailed(errorDrawable: Drawable?) {
            sendMiniProgram(null)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            sendMiniProgram(bitmap)
        }
    }

    private fun sendMiniProgram(bitmap: Bitmap?) {
        // Each missing input drops the listener without calling it, so the caller gets no result
        // in these cases.
        val context = contextRef?.get() ?: return clearListener()
        val miniProgram = miniProgram ?: return clearListener()
        val finalBitmap = bitmap ?: return clearListener()
        if (iwwapi.isWWAppInstalled) {
            val miniProgram = WWMediaMiniProgram().apply {
                this.appPkg = context.packageName
                val applicationInfo = context.applicationInfo
                this.appName = context.getString(applicationInfo.labelRes)
                this.appId = miniProgram.appId
                this.agentId = miniProgram.agentId
                this.schema = miniProgram.schema
                this.username = miniProgram.username
                this.description = miniProgram.description
                this.path = miniProgram.path
                this.title = miniProgram.title
            }
            var hdWidth = finalBitmap.width
            var hdHeight = finalBitmap.height
            // 宽高减半，直到像素数不超过 62500
            while (hdWidth * hdHeight > 62500) {
                hdWidth /= 2
                hdHeight /= 2
            }

            val hdBitmap = Bitmap.createScaledBitmap(finalBitmap, hdWidth, hdHeight, true)

            val baos = ByteArrayOutputStream()
            hdBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
            miniProgram.hdImageData = baos.toByteArray()
            iwwapi.sendMessage(miniProgram) { onSendResult(it) }

        } else {
            ToastUtils.showInfo("请先安装企业微信")
            listener?.share(ShareListener.ShareResult.FAILED)
            listener = null
        }
    }

    private fun onSendResult(baseMessage: BaseMessage) {
        // Only a WWSimpleRespMessage with errCode 0 counts as COMPLETE; any other message type or
        // code is FAILED.
        if (baseMessage is WWSimpleRespMessage && baseMessage.errCode == 0) {
            listener?.share(ShareListener.ShareResult.COMPLETE)
        } else {
            listener?.share(ShareListener.ShareResult.FAILED)
        }
        listener = null

    }

    private fun clearListener() {
        listener = null
    }

    /**
     * A null context returns before anything is stored, so the listener is never called.
     */
    fun share2(context: Context?, miniProgram: WWMiniProgramBean, listener: ShareListener) {
        if (context == null) return
        this.listener = listener
        this.contextRef = WeakReference(context)
        this.miniProgram = miniProgram
        iwwapi = WWAPIFactory.createWWAPI(context.applicationContext).apply {
            registerApp(miniProgram.schema)
        }
        Picasso.with(context)
                .load(ImageSaver.stripSizeSuffix(miniProgram.image))
                .resize(ImageSaver.dpToPx(context, 250.0f), ImageSaver.dpToPx(context, 200.0f))
                .centerCrop()
                .into(imageTarget)
    }

    /**
     * Builds its own unregistered IWWAPI and returns whether the app opened, or false after a
     * toast when it is not installed.
     */
    fun openWeChatApp(context: Context): Boolean {
        val iwwapi = WWAPIFactory.createWWAPI(context)
        return if (iwwapi.isWWAppInstalled) {
            iwwapi.openWWApp()
        } else {
            ToastUtils.showInfo("请先安装企业微信")
            false
        }
    }
}
