/*
 * A dialog that shows a bitmap in logoImage over a transparent window background, with its views
 * inflated from QrCodeDialogBinding in the constructor. Tapping qrCodeImage dismisses the dialog.
 * Long-pressing logoImage passes the view to an optional listener set through
 * setLongClickListener. show is guarded, so a dialog that is already visible is not shown again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;

public final class ImagePreviewDialog extends BaseDialog2 {
    @Nullable
    private Function1<? super View, Unit> longClickListener;

    @NotNull
    private QrCodeDialogBinding binding;

    public ImagePreviewDialog(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        QrCodeDialogBinding qrCodeDialogBindingInflate = QrCodeDialogBinding.inflate(LayoutInflater.from(context), null, false);
        Intrinsics.checkNotNullExpressionValue(qrCodeDialogBindingInflate, "inflate(...)");
        this.binding = qrCodeDialogBindingInflate;
        // setupViews must run after binding is assigned, because it reads the binding's root and
        // image views.
        setupViews();
    }

    private final void setupViews() {
        setContentView(this.binding.getRoot());
        Window window = getWindow();
        // getWindow may return null; the window background is then left unchanged.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(ColorRes2.transparent)));
        }
        ImagePreviewDialog dialog = this;
        this.binding.qrCodeImage.setOnClickListener(view -> dismissOnQrCodeClick(dialog, view));
        this.binding.logoImage.setOnLongClickListener(view -> onLogoLongClick(dialog, view));
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    private static final void dismissOnQrCodeClick(ImagePreviewDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final boolean onLogoLongClick(ImagePreviewDialog dialog, View view) {
        // The listener is read when the event fires, so setting it after construction still takes
        // effect.
        Function1 unaryFunction = dialog.longClickListener;
        if (unaryFunction != null) {
            Intrinsics.checkNotNull(view);
            unaryFunction.invoke(view);
        }
        // Returning true marks the long press as handled, even when no listener is set.
        return true;
    }

    public final void setLongClickListener(@Nullable Function1<? super View, Unit> unaryFunction) {
        this.longClickListener = unaryFunction;
    }

    public final void setImage(@NotNull Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The bitmap goes to logoImage, the same view whose long press reaches the listener;
        // qrCodeImage is left as it is.
        this.binding.logoImage.setImageBitmap(bitmap);
    }
}
