/*
 * A clickable span that keeps the default link styling but draws no underline, and does nothing
 * when clicked.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public class NoUnderlineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public  void onClick(@NotNull View p0) {
    }
}
