/*
 * Clickable text span that opens a fixed protocol page when tapped and draws its text in a chosen
 * color with no underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sankuai.ngboss.R;

import org.jetbrains.annotations.NotNull;

public final class ProtocolLinkSpan extends ClickableSpan {
    @NotNull
    private final Context context;

    private final int color;

    // 未指定颜色时使用品牌色
    public ProtocolLinkSpan(@NotNull Context context) {
        this(context, context.getResources().getColor(R.color.NGBrandColor));
    }

    public ProtocolLinkSpan(@NotNull Context context, int color) {
        super();
        this.context = context;
        this.color = color;
    }

    @Override
    public void onClick(@NotNull View widget) {
        // The page opens only when ClickGuard does not flag the tap as a repeat, so a tap it flags
        // does not launch the page again.
        if (!ClickGuard.isRepeatedClick()) {
            UrlOpener.openUrl(this.context, "https://pos.example/web/fe.rms-app/protocol.html#/801");
        }
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        // The base method sets the link color and the underline, so these two calls must come
        // after it to override both.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}
