package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.util.Locale;

/**
 * Checks a picked image against the size limits of its ImageParams (the GIF limits for a GIF, the
 * static ones otherwise) and tells the user with a toast when it does not fit.
 */
public class SelectionValidator {

    /**
     * Returns true, after a toast, when the image breaks a limit. A limit of 0 or below is not
     * set; a width and height pair applies only when both are above 0.
     */
    public static boolean isRejected(ImageItem item, ImageParams params, Context context) {
        if (item == null || params == null) {
            return false;
        }
        boolean gif = item.getMimeType() != null && item.getMimeType().contains("gif");
        int maxSize = gif ? params.getGIFMaxLimitSize() : params.getStaticMaxLimitSize();
        if (maxSize > 0 && item.getSize() > maxSize) {
            showOverSizeToast(maxSize, item.getSize(), context);
            return true;
        }
        int maxWidth = gif ? params.getGIFMaxWidth() : params.getStaticMaxWidth();
        int maxHeight = gif ? params.getGIFMaxHeight() : params.getStaticMaxHeight();
        if (maxWidth > 0 && maxHeight > 0 && (item.getWidth() > maxWidth || item.getHeight() > maxHeight)) {
            toast(context, String.format(Locale.getDefault(), "图片尺寸不能大于 %d X %d", maxWidth, maxHeight));
            return true;
        }
        int minWidth = gif ? params.getGIFMinWidth() : params.getStaticMinWidth();
        int minHeight = gif ? params.getGIFMinHeight() : params.getStaticMinHeight();
        if (minWidth > 0 && minHeight > 0 && (item.getWidth() < minWidth || item.getHeight() < minHeight)) {
            toast(context, String.format(Locale.getDefault(), "图片尺寸不能小于 %d X %d", minWidth, minHeight));
            return true;
        }
        return false;
    }

    /**
     * Same check as isRejected, used by the preview screen.
     */
    public static boolean validate(ImageItem item, ImageParams params, Context context) {
        return isRejected(item, params, context);
    }

    /**
     * Tells the user the image (size bytes) is larger than the limit (limit bytes), in KB or MB.
     */
    public static void showOverSizeToast(long limit, long size, Context context) {
        String limitText = limit >= 1024 * 1024
                ? String.format(Locale.getDefault(), "%.1fMB", limit / (1024f * 1024f))
                : String.format(Locale.getDefault(), "%dKB", Math.max(1, limit / 1024));
        toast(context, "图片大小不能超过" + limitText);
    }

    private static void toast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
