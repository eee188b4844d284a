/*
 * A bottom sheet dialog that shows at full screen height, cannot be dragged to hidden, and closes
 * on an outside tap. The one-argument constructor applies a fixed style resource.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

public class BottomSheetDialogCompat extends android.support.design.widget.BottomSheetDialog {
    public BottomSheetDialogCompat(@NonNull final Context context) {
        super(context, StyleResources.NgBossBottomSheetDialog);
    }

    public BottomSheetDialogCompat(@NonNull final Context context, @StyleRes final int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);

        // The sheet container can be looked up only after super.setContentView has installed the
        // content.
        final View bottomSheet = getDelegate().findViewById(ViewIds.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Setting the peek height to the display height makes the collapsed sheet as tall as the
        // screen.
        behavior.setPeekHeight(getContext().getResources().getDisplayMetrics().heightPixels);
        behavior.setHideable(false);
        setCanceledOnTouchOutside(true);
    }
}
