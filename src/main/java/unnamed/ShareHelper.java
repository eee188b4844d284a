/*
 * Groups stateless sharing helpers on one instance: a WeChat install check, a clipboard copy that
 * reports failure as false, a ShareBean builder that turns null text into empty strings, and a
 * fixed share type mask.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;

import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.ngboss.share.ShareBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享 Helper
 */
public final class ShareHelper {
    @NotNull
    public static final ShareHelper INSTANCE = new ShareHelper();

    /**
     * typeMask 属性
     */
    private static final int SHARE_TYPE_MASK = 0x3 << 7;

    private ShareHelper() {}

    public final boolean isWeChatInstalled(@NotNull Context context) {
        // Creates a new API object on each call, using the key from WeixinConfig.
        return WXAPIFactory.createWXAPI(context, WeixinConfig.getWeixinKey(context), false).isWXAppInstalled();
    }

    /**
     * 复制到剪切板，privacy 参数含上下文和业务定义的 sceneToken
     */
    public final boolean copyToClipboard(@NotNull Context context, @Nullable String content, @NotNull String sceneToken) {
        // Wraps the content in a plain-text ClipData and passes it to the manager from
        // Privacy.createClipboardManager. Any Exception returns false instead of propagating.
        try {
            Privacy.createClipboardManager(context, sceneToken)
                    .c(ClipData.newPlainText("示例应用", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @NotNull
    public final ShareBean createShareBean(@Nullable String title, @Nullable String content) {
        // Null content becomes an empty string; 63 is passed unchanged, and every other
        // constructor argument is null.
        ShareBean shareBean = new ShareBean(null, null, null, null, null, null, content == null ? "" : content, 63, null);
        shareBean.setTitle(title == null ? "" : title);
        return shareBean;
    }

    /**
     * The mask is 0x3 << 7, bits 7 and 8, which is 384.
     */
    public final int getShareTypeMask() {
        return SHARE_TYPE_MASK;
    }
}
