/*
 * Renders a span of text in a chosen color with no underline and, when clicked, opens a fixed
 * protocol page through UrlOpener unless ClickGuard.isBlocked() is true. The four-argument
 * constructor forwards to the two-argument one, replacing the color with the NGBrandColor resource
 * when the mask asks for it.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sankuai.ngboss.R;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AgreementSpan extends ClickableSpan {

    @NotNull
    private final Context context;
    private final int color;

    // Bit 2 of defaultsMask selects the brand color instead of the given color
    public AgreementSpan(Context context, int color, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? context.getResources().getColor(R.color.NGBrandColor) : color);
    }

    public AgreementSpan(@NotNull Context context, int i) {
        this.context = context;
        this.color = i;
    }

    @Override
    public void onClick(@NotNull View widget) {
        // A blocked click returns before anything opens, so it has no effect at all.
        if (ClickGuard.isBlocked()) {
            return;
        }
        String RMS_CARD_PROTOCOL = "https://pos.example/web/fe.rms-app/protocol.html#/803";
        UrlOpener.openUrl(this.context, RMS_CARD_PROTOCOL);
    }


    @Override
    public void updateDrawState(@NotNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after super.updateDrawState, which applies the link color and an underline; setting
        // color and underline first would let super overwrite both.
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(false);
    }
}
