/*
 * Shares a mini-program card to the WeWork app through the IWWAPI SDK, and can also just open that
 * app. share() stores the listener, a weak context reference and the bean in static fields,
 * registers the bean's schema and starts an image load whose target, ImageLoadTarget, passes the
 * bitmap or null to sendMiniProgram. That method builds the message, shrinks and JPEG-encodes the
 * cover and sends it; onSendResult then reports the outcome and clears the listener. Only one
 * share is tracked at a time: calling share() again before the first finishes replaces all stored
 * state.
 */
package com.sankuai.ngboss.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaMiniProgram;
import com.tencent.wework.api.model.WWSimpleRespMessage;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.MessageUtil;

public final class WWShareUtil {

    /**
     * 打开企业微信
     */
    public boolean openWeWork(@NotNull Context context) {
        // Uses the caller's context directly. When the app is missing, the user gets the install
        // prompt and false is returned; otherwise the result of openWWApp is returned.
        IWWAPI iwwapi =
                WWAPIFactory.createWWAPI(
                        context);
        if ((iwwapi.isWWAppInstalled())) {
            return iwwapi.openWWApp();
        } else {
            MessageUtil.INSTANCE.showMessage("请先安装企业微信");
            return false;
        }
    }

    /**
     * Receives COMPLETE when the send callback reports error code 0, and FAILED when it does not
     * or when the app turns out not to be installed at send time.
     */
    public interface ShareListener {
        void onShareStatus(@NotNull ShareStatus shareStatus);

        enum ShareStatus {
            COMPLETE, FAILED, CANCEL;

            private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

            @NotNull
            public static EnumEntries<ShareStatus> getEntries() {
                return $ENTRIES;
            }
        }
    }

    /**
     * A null context returns at once and leaves the listener untouched, so the caller hears
     * nothing. The SDK instance is built on the application context so that it does not hold the
     * caller, which is kept only weakly until the image arrives.
     */
    public void share(@Nullable Context context, @NotNull WWMiniProgramBean miniProgram, @NotNull ShareListener listener) {
        if (context == null) {
            return;
        }
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
        this.miniProgram = miniProgram;
        wwApi = WWAPIFactory.createWWAPI(context.getApplicationContext());
        wwApi.registerApp(miniProgram.schema);
        // load the cover image first; sharing continues in imageTarget
        Picasso
                .c0(context)
                .U(DensityUtils.getImageUrl(miniProgram.image))
                .k0(DensityUtils.dp2px(context, 250.0F), DensityUtils.dp2px(context, 200.0F))
                .q()
                .R(imageTarget);
    }

    private WWShareUtil() {
    }

    /**
     * Weak so that a pending image load does not keep an Activity alive; if it has been collected
     * by the time the bitmap arrives, sendMiniProgram drops the share.
     */
    private static WeakReference<Context> contextRef;

    private static WWMiniProgramBean miniProgram;

    private static IWWAPI wwApi;

    /**
     * Both outcomes go to the singleton's sendMiniProgram; a failed load passes null, which ends
     * the share and drops the listener without a status.
     */
    private static final class ImageLoadTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            onBitmapResult(INSTANCE, bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            onBitmapResult(INSTANCE, null);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * Kept in a static field so the target object stays strongly reachable for the whole
     * asynchronous load.
     */
    static private final com.squareup.picasso.Target imageTarget = new ImageLoadTarget();

    /**
     * The only instance; the constructor is private and all state lives in static fields.
     */
    static public final WWShareUtil INSTANCE = new WWShareUtil();


    /**
     * Runs when the image load completes. It exits and clears the listener, without reporting,
     * when the context is unset or collected, the bean is missing or the bitmap is null. It
     * reports FAILED with the install prompt when the app is missing. Otherwise it sends the card
     * and leaves the listener set for onSendResult.
     */
    private void sendMiniProgram(Bitmap bitmap) {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                WWMiniProgramBean miniProgram = this.miniProgram;
                if (miniProgram == null) {
                    listener = null;
                    return;
                }

                if (bitmap == null) {
                    listener = null;
                    return;
                }

                if (wwApi.isWWAppInstalled()) {
                    WWMediaMiniProgram program = new WWMediaMiniProgram();
                    program.appPkg = context.getPackageName();
                    // The host app's label resource supplies the name shown on the card.
                    program.appName = context.getString(context.getApplicationInfo().labelRes);
                    program.appId = miniProgram.appId;
                    program.agentId = miniProgram.agentId;
                    program.schema = miniProgram.schema;
                    program.username = miniProgram.username;
                    program.description = miniProgram.description;
                    program.path = miniProgram.path;
                    program.title = miniProgram.title;
                    int width = bitmap.getWidth(), height = bitmap.getHeight();
                    final int TARGET_AREA = 250 * 250;
                    // Halves both sides until the pixel count is at most 62,500, keeping the
                    // aspect ratio; for example, 1000x800 becomes 500x400 (200,000 pixels) and
                    // then 250x200 (50,000), where the loop stops.
                    while (width * height > TARGET_AREA) {
                        width /= 2;
                        height /= 2;
                    }
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                    program.hdImageData = stream.toByteArray();
                    // Returns here so that the listener survives until onSendResult fires.
                    wwApi.sendMessage(program, WWShareUtil::onSendResult);
                    return;
                } else {
                    MessageUtil.INSTANCE.showMessage("请先安装企业微信");
                    ShareListener listener = this.listener;
                    if (listener != null) {
                        listener.onShareStatus(ShareListener.ShareStatus.FAILED);
                    }
                }
            }
        }
        // Reached when the context is unset or collected, and after the not-installed FAILED
        // report.
        listener = null;
    }

    private static void onBitmapResult(WWShareUtil thiz, Bitmap bitmap) {
        thiz.sendMiniProgram(bitmap);
    }

    private static void onSendResult(BaseMessage baseRespMessage) {
        // Success means the response is a WWSimpleRespMessage with errCode 0; any other message
        // type, including null, counts as failure.
        boolean ok = baseRespMessage instanceof WWSimpleRespMessage && ((WWSimpleRespMessage) baseRespMessage).errCode == 0;
        if (ok) {
            ShareListener listener = WWShareUtil.listener;
            if (listener != null) {
                listener.onShareStatus(ShareListener.ShareStatus.COMPLETE);
            }
        } else {
            ShareListener listener = WWShareUtil.listener;
            if (listener != null) {
                listener.onShareStatus(ShareListener.ShareStatus.FAILED);
            }
        }
        // Cleared after reporting, so a later callback finds no listener and notifies nobody.
        WWShareUtil.listener = null;
    }

    /**
     * Set in share() and cleared on every exit path of sendMiniProgram except a successful send,
     * where onSendResult clears it.
     */
    private static ShareListener listener;
}
