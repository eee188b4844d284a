/*
 * A bottom-sheet dialog that inflates its layout through a data-binding class, shows the binding's
 * root view as its content and passes itself to the binding as the view model, so layout
 * expressions can call back into it. Touches outside the sheet do not dismiss it. A caller can
 * register an optional callback, and invokeCallback runs it only when one is set.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.view.LayoutInflater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BindingDialog extends BottomSheetDialogCompat {
    public BindingDialog(@NotNull Context context, int themeResId) {
        super(context, themeResId);
        binding = ViewDataBindingBase4.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Kotlin default-argument bridge: when bit value 2 of mask is set, theme counts as omitted and
     * 0 is used. For example, mask 2 with theme 5 still opens with theme 0.
     */
    public BindingDialog(Context context, int theme, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? 0 : theme);
    }

    @NotNull
    private ViewDataBindingBase4 binding;

    @Nullable
    private ResultSupplier<Unit> callback;

    public final void invokeCallback() {
        ResultSupplier<Unit> resultSupplier = this.callback;
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
    }

    public final void setCallback(@Nullable ResultSupplier<Unit> resultSupplier) {
        this.callback = resultSupplier;
    }
}
