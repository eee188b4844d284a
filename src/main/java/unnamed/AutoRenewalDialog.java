/*
 * Modal dialog that inflates its layout binding, fills the title and the HTML-formatted body from
 * the given AutoRenewalTO, and dismisses itself when the close button is tapped.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.AutoRenewalTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AutoRenewalDialog extends TrackingDialog {
    @NotNull
    private AutoRenewalDialogBinding binding;

    public AutoRenewalDialog(
            @NotNull Context context,
            @NotNull AutoRenewalTO autoRenewal,
            @Nullable EcoChannel channel
    ) {
        super(context, 0, channel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(autoRenewal, "autoRenewal");

        AutoRenewalDialogBinding inflated = AutoRenewalDialogBinding.inflate(LayoutInflater.from(context), null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;

        binding.btnClose.setOnClickListener(v -> dismiss());
        binding.tvTitle.setText(autoRenewal.getTitle());
        // The content string is parsed as HTML, so tags in it render as styling rather than as
        // literal text.
        binding.tvContent.setText(Html.fromHtml(autoRenewal.getContent()));
        View root = binding.getRoot();
        // Both -1 values are MATCH_PARENT, so the inflated root fills the dialog's content area in
        // width and height.
        setContentView(root, new ViewGroup.LayoutParams(-1, -1));
    }
}
