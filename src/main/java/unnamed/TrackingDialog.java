/*
 * Dialog that, after each show, reports a view event through Analytics3 with the optional
 * EcoChannel's secondary and primary ids; with a null channel it shows without tracking.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrackingDialog extends BaseDialog2 {

    @Nullable
    private final EcoChannel tracker;

    @JvmOverloads
    public TrackingDialog(@NotNull final Context context,
                          final int themeResId,
                          @Nullable final EcoChannel tracker) {
        super(context, themeResId);
        this.tracker = tracker;
    }

    private final void trackShow() {
        final EcoChannel tracker = this.tracker;
        if (tracker != null) {
            Analytics3.trackView(tracker.getSecondaryId(), tracker.getPrimaryId());
        }
    }

    @Override
    public void show() {
        // Tracking runs after super.show() returns, once per call, so showing the dialog twice
        // logs two events.
        super.show();
        this.trackShow();
    }
}
