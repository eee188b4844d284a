/*
 * Sets a view's tooltip text, choosing the platform call or the support-library fallback by API
 * level.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.TooltipCompat;
import android.view.View;

public class TooltipHelper {
    public static void setTooltip(@NonNull View view, @Nullable CharSequence content) {
        // API 26 and later have View.setTooltipText natively.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(content);
            return;
        }
        /* 兼容逻辑 */
        TooltipCompat.setTooltipText(view, content);
    }
}
