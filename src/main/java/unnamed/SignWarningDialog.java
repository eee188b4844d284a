/*
 * Shows a non-cancelable warning dialog with one confirm button. showWithListener shows the dialog
 * and stores the callback, and a click on confirm calls that callback. The dialog does not dismiss
 * itself on confirm; the listener decides what happens next.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SignWarningDialog extends BaseDialog2 {
    private ConfirmListener confirmListener;

    private Button confirmButton;
    public final void showWithListener(@NotNull ConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The listener is stored after show(), so onCreate may run before it is set; it only has
        // to be present by the time confirm is clicked.
        super.show();
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {

        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.ng_protocol_dialog_background);
        }
        setContentView(R.layout.ng_sign_warning_dialog);
        // Back presses cannot close the dialog, so the confirm button is the only exit the dialog
        // itself offers.
        setCancelable(false);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(view  -> onConfirmClicked(SignWarningDialog.this,view));
    }

    private static final void onConfirmClicked(SignWarningDialog dialog, View view) {
        ConfirmListener confirmListener = dialog.confirmListener;
        // If the dialog was shown without a listener, such as through a plain show(), clicking
        // confirm throws an uninitialized-property exception.
        if (confirmListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            confirmListener = null;
        }
        confirmListener.onConfirm();
    }

    public SignWarningDialog(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
    public static interface ConfirmListener {
        void onConfirm();
    }
}
