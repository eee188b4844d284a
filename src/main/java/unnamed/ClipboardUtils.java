package unnamed;

import android.content.ClipData;
import android.content.Context;

import com.meituan.android.privacy.interfaces.ClipboardProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.ng.common.utils.AppContext;

/**
 * Reads the clipboard through the privacy layer, under the caller's privacy token.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * The text of the clipboard's first item, or null when the clipboard is empty or cannot be
     * read.
     */
    public static CharSequence getText(String token, ClipboardScene scene) {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        ClipboardProxy clipboard = Privacy.createClipboardManager(context, token);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return clip.getItemAt(0).coerceToText(context);
    }
}
