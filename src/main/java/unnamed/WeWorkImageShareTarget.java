/*
 * Picasso target used by WeWorkShareHelper.shareImage. Once the image loads, it builds a WeWork
 * image message from the bitmap, the app's package and label, and the stored appId, agentId and
 * schema, then sends it through the given IWWAPI. Outcomes reach the listener as onSuccess or
 * onError with a numeric code. Both load callbacks first clear holder[0] so the holder stops
 * keeping this target reachable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWSimpleRespMessage;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public final class WeWorkImageShareTarget implements Target {
    // 加载期间持有本目标，回调后释放
    final Target[] holder;
    /**
     * Held weakly so a pending load does not keep the context alive; a collected context ends the
     * share with error 1399.
     */
    final WeakReference<Context> contextRef;
    final WeWorkShareHelper.ShareListener listener;
    final IWWAPI api;
    final String appId;
    final String agentId;
    final String schema;

    @Override
    public void onBitmapFailed(@Nullable Drawable errorDrawable) {
        this.holder[0] = null;
        // Code 1201 marks a failed image download.
        this.listener.onError(1201, "图片下载失败");
    }

    @Override
    public void onBitmapLoaded(@Nullable Bitmap bitmap, @Nullable Picasso.LoadedFrom from) {
        this.holder[0] = null;
        Context context = this.contextRef.get();
        if (context == null) {
            this.listener.onError(1399, "Context 已释放");
        } else if (bitmap == null) {
            this.listener.onError(1399, "Bitmap 为空");
        } else {
            try {
                WWMediaImage image = new WWMediaImage(bitmap);
                final String appId = this.appId;
                final String agentId = this.agentId;
                final String schema = this.schema;
                image.appPkg = context.getPackageName();
                // Any exception in this block, such as a missing application label resource, is
                // reported as 1399 with its message.
                image.appName = context.getString(context.getApplicationInfo().labelRes);
                image.appId = appId;
                image.agentId = agentId;
                image.schema = schema;
                // A false return is reported as 1302; otherwise the outcome arrives later through
                // onImageSendResponse.
                if (!this.api.sendMessage(image, response -> onImageSendResponse(listener, response))) {
                    this.listener.onError(1302, "sendMessage 返回 false");
                }
            } catch (Exception e) {
                this.listener.onError(1399, "发送图片消息异常: " + e.getMessage());
            }

        }
    }

    @Override
    public void onPrepareLoad(@Nullable Drawable placeHolderDrawable) {
    }

    private static final void onImageSendResponse(WeWorkShareHelper.ShareListener listener, BaseMessage response) {
        WWSimpleRespMessage resp;
        if (response instanceof WWSimpleRespMessage) {
            resp = (WWSimpleRespMessage) response;
        } else {
            resp = null;
        }

        // Only a WWSimpleRespMessage with errCode 0 counts as success; any other response type is
        // reported with wwErrCode=null in the 1302 message.
        final boolean success = resp != null && resp.errCode == 0;
        if (success) {
            listener.onSuccess();
        } else {
            Integer code;
            if (response instanceof WWSimpleRespMessage) {
                WWSimpleRespMessage simpleResp = (WWSimpleRespMessage) response;
                code = simpleResp.errCode;
            } else {
                code = null;
            }

            listener.onError(1302, "企业微信分享失败: wwErrCode=" + code);
        }

    }

    WeWorkImageShareTarget(Target[] holder, WeakReference<Context> contextRef, WeWorkShareHelper.ShareListener listener, IWWAPI api, String appId, String agentId, String schema) {
        this.holder = holder;
        this.contextRef = contextRef;
        this.listener = listener;
        this.api = api;
        this.appId = appId;
        this.agentId = agentId;
        this.schema = schema;
    }
}
