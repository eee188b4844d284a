/*
 * A text span that, when tapped, opens the web page for one protocol in the given activity, and
 * draws in the brand color without an underline. The page path ends with the protocol's type after
 * the hash, so each type selects its own page.
 */
package unnamed;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ProtocolLinkSpan2 extends ClickableSpan {
    @NotNull
    private final Activity activity;
    @NotNull
    private final ProtocolTO protocol;

    @Override
    public void onClick(@NotNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Taps that ClickGuard reports as too fast are dropped, so a quick double tap does not
        // open the page twice.
        if (ClickGuard.isFastClick()) {
            return;
        }

        String url = WebNavigator.resolveHostUrl("/web/fe.rms-app/protocol.html#/" + this.protocol.getType());
        WebNavigator.openPage(activity, url);
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // super must run first. ClickableSpan sets the link color and an underline, and the two
        // lines below then override both.
        super.updateDrawState(ds);
        ds.setColor(this.activity.getResources().getColor(R.color.NGBrandColor));
        ds.setUnderlineText(false);
    }

    public ProtocolLinkSpan2(@NotNull ProtocolTO protocol, @NotNull Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.protocol = protocol;
        this.activity = activity;
    }
}
