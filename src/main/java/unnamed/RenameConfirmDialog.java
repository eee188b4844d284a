package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.sankuai.ngboss.R;

/**
 * Asks to confirm a rename before saving: the title, then the new name in the brand colour, then
 * what the rename affects, with cancel and confirm buttons (a {@link ConfirmDialog2}).
 */
public final class RenameConfirmDialog {

    private RenameConfirmDialog() {
    }

    /**
     * Collects the texts and the confirm action of the dialog.
     */
    public static final class Builder {
        private String title;
        private String highlightText;
        private String message;
        private DialogCallback confirmListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The new name, shown highlighted. */
        public Builder setHighlightText(String highlightText) {
            this.highlightText = highlightText;
            return this;
        }

        /** The text under the name. */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Runs when confirm is tapped; it gets the dialog and dismisses it itself. */
        public Builder setConfirmListener(DialogCallback confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /** Makes the dialog; cancel just closes it. */
        public ConfirmDialog2 build(Context context) {
            SpannableStringBuilder text = new SpannableStringBuilder(highlightText == null ? "" : highlightText);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.NGBrandColor)), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (message != null) {
                text.append("\n").append(message);
            }
            return ConfirmDialog2.builder()
                    .setTitle(title)
                    .setMessage(text)
                    .setCancelText(context.getString(R.string.ng_cancel_text))
                    .setConfirmText(context.getString(R.string.ng_confirm_text))
                    .setCancelListener(dialog -> dialog.dismiss())
                    .setConfirmListener(confirmListener)
                    .build(context);
        }
    }
}
