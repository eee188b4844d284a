package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the link builders that turn the web addresses (and the links of extra schemas) in a
 * message text into tappable links.
 */
public final class LinkProcessorFactory {
    private static final LinkProcessorFactory INSTANCE = new LinkProcessorFactory();

    private LinkProcessorFactory() {
    }

    public static LinkProcessorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A new builder: links underlined, in the text view's own link colour, web addresses only.
     */
    public Builder createBuilder() {
        return new Builder();
    }

    /**
     * Collects the link settings, then processes a text with them.
     */
    public static final class Builder {
        private boolean underLine = true;
        private int linkColor = -1;
        private Set<String> schemas = new HashSet<>();
        private int textSize;

        public Builder underLine(boolean underLine) {
            this.underLine = underLine;
            return this;
        }

        /**
         * The colour of the links; -1 keeps the text view's link colour.
         */
        public Builder linkColor(int linkColor) {
            this.linkColor = linkColor;
            return this;
        }

        /**
         * Extra schemas (for example "tel" or an app's own scheme) whose links are made tappable
         * besides web addresses.
         */
        public Builder schemas(Set<String> schemas) {
            this.schemas = schemas != null ? schemas : new HashSet<String>();
            return this;
        }

        /**
         * The size of the text, in pixels; 0 keeps the text view's size.
         */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * The text with its links as tappable spans; null gives an empty text.
         */
        public CharSequence process(CharSequence text) {
            if (text == null) {
                return "";
            }
            SpannableString result = new SpannableString(text);
            if (textSize > 0) {
                result.setSpan(new AbsoluteSizeSpan(textSize), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            addLinks(result, Patterns.WEB_URL);
            for (String schema : schemas) {
                if (schema != null && !schema.isEmpty()) {
                    addLinks(result, Pattern.compile(Pattern.quote(schema) + ":[^\\s]+"));
                }
            }
            return result;
        }

        private void addLinks(SpannableString text, Pattern pattern) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                if (text.getSpans(matcher.start(), matcher.end(), URLSpan.class).length > 0) {
                    continue;
                }
                String url = matcher.group();
                if (pattern == Patterns.WEB_URL && !url.contains("://")) {
                    url = "http://" + url;
                }
                text.setSpan(new LinkSpan(url, linkColor, underLine), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * A link that opens its address when tapped, drawn in the chosen colour and underline.
     */
    private static final class LinkSpan extends URLSpan {
        private final int linkColor;
        private final boolean underLine;

        LinkSpan(String url, int linkColor, boolean underLine) {
            super(url);
            this.linkColor = linkColor;
            this.underLine = underLine;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (linkColor != -1) {
                ds.setColor(linkColor);
            }
            ds.setUnderlineText(underLine);
        }
    }
}
