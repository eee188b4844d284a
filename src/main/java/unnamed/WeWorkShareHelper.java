/*
 * Singleton that shares text, mini-program cards and images to WeWork through IWWAPI. Text and
 * image shares pass their callbacks along with each request. A mini-program share instead stores
 * its callback, weakly held context, bean and API in static fields, which the static Picasso
 * target and the response handler read later, so only the most recent mini-program request is
 * tracked. Image shares keep each in-flight Picasso target reachable through pendingImageHolders
 * until that share ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.share.WWMiniProgramBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaMiniProgram;
import com.tencent.wework.api.model.WWMediaText;
import com.tencent.wework.api.model.WWSimpleRespMessage;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class WeWorkShareHelper {
    public static final WeWorkShareHelper INSTANCE = new WeWorkShareHelper();
    @Nullable
    private static WeakReference<Context> contextRef;
    @Nullable
    private static WWMiniProgramBean miniProgram;
    /**
     * Read when the mini-program response arrives, not when the share was sent, so a newer
     * shareMiniProgram call redirects the result of an earlier one.
     */
    @Nullable
    private static ShareCallback shareCallback;
    /**
     * Assigned by shareText and shareMiniProgram and read by sendMiniProgram; shareImage uses its
     * own local API instead.
     */
    private static IWWAPI wwApi;
    /**
     * Arrays use identity equality, so each share's holder is a separate entry; the set is
     * synchronized so adds and removes from different threads do not corrupt it.
     */
    private static final Set<Target[]> pendingImageHolders = Collections.synchronizedSet(new HashSet<Target[]>());
    /**
     * Static, so it stays strongly reachable; both load outcomes funnel into sendMiniProgram, with
     * a failure passed as a null bitmap.
     */
    @NotNull
    private static final Target picassoTarget = new Target() {
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            INSTANCE.sendMiniProgram(null);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            INSTANCE.sendMiniProgram(bitmap);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    private WeWorkShareHelper() {
    }

    public final boolean openWeWork(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        IWWAPI api = WWAPIFactory.createWWAPI(context);
        // Opens WeWork only when it is installed; otherwise it shows a toast and returns false
        // without trying.
        if (api.isWWAppInstalled()) {
            return api.openWWApp();
        }
        ToastUtils.show("请先安装企业微信");
        return false;
    }

    public final void shareText(@NotNull Context applicationContext, @NotNull String schema, @NotNull WWMediaText wwMediaTextInstance, @Nullable ShareCallback callback) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(schema, "schema");
        Intrinsics.checkNotNullParameter(wwMediaTextInstance, "wwMediaTextInstance");
        // Replaces the shared API, which a pending mini-program send will also use.
        wwApi = WWAPIFactory.createWWAPI(applicationContext);
        IWWAPI current = wwApi;
        // A null API throws UninitializedPropertyAccessException naming iwwapi, so the assignment
        // after the throw never runs.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iwwapi");
            current = null;
        }
        current.registerApp(schema);
        current = wwApi;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iwwapi");
            current = null;
        }
        // When WeWork is missing, the callback gets FAILED at once; otherwise the outcome arrives
        // later through onTextResponse.
        if (!current.isWWAppInstalled()) {
            ToastUtils.show("请先安装企业微信");
            if (callback != null) {
                callback.onResult(ShareCallback.ShareResult.FAILED);
            }
        } else {
            current.sendMessage(wwMediaTextInstance, baseMessage -> onTextResponse(callback, baseMessage));
        }
    }

    public final void shareMiniProgram(@Nullable Context context, @NotNull WWMiniProgramBean miniProgram, @NotNull ShareCallback listener) {
        Intrinsics.checkNotNullParameter(miniProgram, "miniProgram");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A null context returns silently, so the listener is never called for that request.
        if (context == null) {
            return;
        } else {
            // These statics are overwritten on each call and read by sendMiniProgram after the
            // image loads.
            shareCallback = listener;
            contextRef = new WeakReference<>(context);
            WeWorkShareHelper.miniProgram = miniProgram;
            wwApi = WWAPIFactory.createWWAPI(context.getApplicationContext());
            IWWAPI wwApi = WeWorkShareHelper.wwApi;
            if (wwApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iwwapi");
                wwApi = null;
            }
            wwApi.registerApp(miniProgram.schema);
            // Loads the URL returned by ImageSaver.stripSizeSuffix, resized to 250 by 200 dp and
            // centre-cropped, and delivers the result to picassoTarget.
            Picasso.with(context).load(ImageSaver.stripSizeSuffix(miniProgram.image)).resize(ImageSaver.dpToPx(context, 250.0F), ImageSaver.dpToPx(context, 200.0F)).centerCrop().into(picassoTarget);
            return;
        }
    }

    public final void shareImage(@NotNull Context context, @NotNull String imageUrl, @NotNull String appId, @NotNull String agentId, @NotNull String schema, @NotNull ShareListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(schema, "schema");
        Intrinsics.checkNotNullParameter(listener, "listener");
        String cleanUrl = ImageSaver.stripSizeSuffix(imageUrl);
        WeakReference<Context> contextRef = new WeakReference<>(context);
        IWWAPI wwApi = WWAPIFactory.createWWAPI(context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(wwApi, "createWWAPI(...)");
        wwApi.registerApp(schema);
        // A missing WeWork ends the share with code 1101 before any image is loaded.
        if (!wwApi.isWWAppInstalled()) {
            ToastUtils.show("请先安装企业微信");
            listener.onError(1101, "企业微信未安装");
            return;
        }
        // pendingImageHolders keeps holder, and through holder[0] the target, strongly reachable
        // while Picasso holds it weakly. Every exit path clears it.
        Target[] holder = new Target[1];
        // Wraps the caller's listener so that success or error first drops this share's holder
        // from the pending set; the target reports through this wrapper.
        ShareListener trackedListener = new ShareListener() {
            @Override
            public void onSuccess() {
                pendingImageHolders.remove(holder);
                listener.onSuccess();
            }

            @Override
            public void onError(int code, @NotNull String message) {
                pendingImageHolders.remove(holder);
                listener.onError(code, message);
            }
        };
        WeWorkImageShareTarget target = new WeWorkImageShareTarget(holder, contextRef, trackedListener, wwApi, appId, agentId, schema);
        // The target must be in holder[0], and the holder in the set, before loading starts,
        // because Picasso calls back synchronously when the image is already in its memory cache.
        holder[0] = target;
        pendingImageHolders.add(holder);

        try {
            Picasso.with(context).load(cleanUrl).into(target);
        } catch (Exception e) {
            // A synchronous load exception bypasses the wrapper, so cleanup happens here and the
            // caller's listener gets 1201 directly.
            holder[0] = null;
            pendingImageHolders.remove(holder);
            listener.onError(1201, "图片加载异常: " + e.getMessage());
        }

    }

    /**
     * Returns without calling shareCallback when the context has been collected or no bean is
     * pending. A null bitmap reports FAILED.
     */
    private final void sendMiniProgram(Bitmap bitmap) {
        WeakReference<Context> reference = contextRef;
        if (reference != null) {
            Context context = reference.get();
            if (context != null) {
                WWMiniProgramBean miniProgram = WeWorkShareHelper.miniProgram;
                if (miniProgram == null) {
                    return;
                }

                if (bitmap == null) {
                    ShareCallback callback = shareCallback;
                    if (callback != null) {
                        callback.onResult(ShareCallback.ShareResult.FAILED);
                    }
                    return;
                }

                // A missing API throws here, as in shareText; the sender lookup below repeats the
                // same guard.
                IWWAPI api = wwApi;
                IWWAPI sender = null;
                if (api == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iwwapi");
                    api = null;
                }

                if (api.isWWAppInstalled()) {
                    WWMediaMiniProgram mediaMiniProgram = new WWMediaMiniProgram();
                    mediaMiniProgram.appPkg = context.getPackageName();
                    mediaMiniProgram.appName = context.getString(context.getApplicationInfo().labelRes);
                    mediaMiniProgram.appId = miniProgram.appId;
                    mediaMiniProgram.agentId = miniProgram.agentId;
                    mediaMiniProgram.schema = miniProgram.schema;
                    mediaMiniProgram.username = miniProgram.username;
                    mediaMiniProgram.description = miniProgram.description;
                    mediaMiniProgram.path = miniProgram.path;
                    mediaMiniProgram.title = miniProgram.title;
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();

                    // 宽高逐次减半，直到像素数不超过 62500
                    while (w * h > 62500) {
                        // Each pass halves both sides, so the aspect ratio stays close: 500 x 400
                        // is 200000 pixels, and one pass gives 250 x 200 = 50000, which fits;
                        // integer division drops odd remainders.
                        w /= 2;
                        h /= 2;
                    }

                    Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The JPEG bytes at quality 85 become the card's hdImageData; the full-size
                    // bitmap itself is not sent.
                    smallBitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                    mediaMiniProgram.hdImageData = bos.toByteArray();
                    IWWAPI latest = wwApi;
                    if (latest == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iwwapi");
                    } else {
                        sender = latest;
                    }

                    // The outcome arrives later in onMiniProgramResponse, which reads the static
                    // callback at that moment.
                    sender.sendMessage(mediaMiniProgram, resp -> onMiniProgramResponse(resp));
                } else {
                    // Without WeWork installed, the loaded image is dropped and the callback gets
                    // FAILED.
                    ToastUtils.show("请先安装企业微信");
                    ShareCallback callback = shareCallback;
                    if (callback != null) {
                        callback.onResult(ShareCallback.ShareResult.FAILED);
                    }
                }
            }
        }
    }

    /**
     * Maps a WWSimpleRespMessage with errCode 0 to COMPLETE and anything else, including other
     * response types, to FAILED; a null callback makes it a no-op.
     */
    private static final void onMiniProgramResponse(BaseMessage resp) {
        WWSimpleRespMessage simpleResp;
        if (resp instanceof WWSimpleRespMessage) {
            simpleResp = (WWSimpleRespMessage) resp;
        } else {
            simpleResp = null;
        }

        boolean success = false;
        if (simpleResp != null && simpleResp.errCode == 0) {
            success = true;
        }

        if (success) {
            ShareCallback callback = shareCallback;
            if (callback != null) {
                callback.onResult(ShareCallback.ShareResult.COMPLETE);
            }
        } else {
            ShareCallback callback = shareCallback;
            if (callback != null) {
                callback.onResult(ShareCallback.ShareResult.FAILED);
            }
        }

    }

    /**
     * Same mapping as the mini-program handler, but it uses the callback captured with the text
     * request.
     */
    private static final void onTextResponse(ShareCallback callback, BaseMessage resp) {
        WWSimpleRespMessage simpleResp;
        if (resp instanceof WWSimpleRespMessage) {
            simpleResp = (WWSimpleRespMessage) resp;
        } else {
            simpleResp = null;
        }

        boolean success = false;
        if (simpleResp != null && simpleResp.errCode == 0) {
            success = true;
        }

        if (success) {
            if (callback != null) {
                callback.onResult(ShareCallback.ShareResult.COMPLETE);
            }
        } else if (callback != null) {
            callback.onResult(ShareCallback.ShareResult.FAILED);
        }

    }

    /**
     * Image-share outcome; the error codes used are 1101 when WeWork is not installed, 1201 for
     * image loading, 1302 for send failures and 1399 for other errors in the target.
     */
    public interface ShareListener {
        void onSuccess();

        void onError(int code, @NotNull String message);
    }

    /**
     * Result of text and mini-program shares; this class only produces COMPLETE and FAILED.
     */
    public interface ShareCallback {
        void onResult(@NotNull ShareResult result);

        public static enum ShareResult {
            COMPLETE,
            FAILED,
            CANCEL;
        }
    }
}
