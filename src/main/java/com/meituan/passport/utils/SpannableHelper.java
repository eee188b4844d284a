/*
 * Adds a PassportCommonSpan over each URLSpan in a TextView's text. Each new span keeps the URL
 * but draws without an underline, in either a given color or the paint's link color. Both helpers
 * do nothing unless the text is already Spannable. They add spans over the same ranges and leave
 * the original URLSpans in place.
 */
package com.meituan.passport.utils;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class SpannableHelper {
    public static void applyLinkColor(TextView text, int id) {
        if (!(text.getText() instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) text.getText();
        // Spans are collected over the whole text before the loop, so spans added inside the loop
        // are not visited again.
        URLSpan[] spans = spannable.getSpans(0, text.getText().length(), URLSpan.class);
        for (URLSpan span : spans) {
            span.getURL();
            // Start and end come from the original span, so the new span covers exactly the same
            // characters.
            int start = ((Spannable) text.getText()).getSpanStart(span);
            int end = ((Spannable) text.getText()).getSpanEnd(span);
            // id is used by updateDrawState directly as a color value, not looked up as a
            // resource. A value of 0 falls back to the paint's link color.
            PassportCommonSpan mSpan = new PassportCommonSpan.Builder()
                    .setUrl(span.getURL())
                    .setUnderlineDisabled(true)
                    .setColor(id)
                    .build();
            ((Spannable) text.getText()).setSpan(mSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void applyPlainLinks(TextView text) {
        if (!(text.getText() instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) text.getText();
        URLSpan[] spans = spannable.getSpans(0, text.getText().length(), URLSpan.class);
        for (URLSpan span : spans) {
            span.getURL();
            int start = ((Spannable) text.getText()).getSpanStart(span);
            int end = ((Spannable) text.getText()).getSpanEnd(span);
            // No color is set here, so the builder's default of 0 makes the link draw in the
            // paint's link color.
            PassportCommonSpan mSpan = new PassportCommonSpan.Builder()
                    .setUrl(span.getURL())
                    .setUnderlineDisabled(true)
                    .build();
            ((Spannable) text.getText()).setSpan(mSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Clicks use URLSpan's own handling, driven by the URL passed to super.
     */
    static class PassportCommonSpan extends URLSpan {
        private int color;
        private String url;
        private boolean underlineDisabled;

        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                // Zero means no color was chosen. For example, a builder without setColor draws in
                // ds.linkColor, which also means a color value of 0 can never be applied.
                if (color != 0) {
                    ds.setColor(color);
                } else {
                    ds.setColor(ds.linkColor);
                }
                // The underline is drawn unless it was disabled, as in plain URLSpan.
                ds.setUnderlineText(!underlineDisabled);
            }
        }

        private PassportCommonSpan(String url, boolean underlineDisabled, int color) {
            super(url);
            this.url = url;
            this.underlineDisabled = underlineDisabled;
            this.color = color;
        }


        @Override
        public void onClick(View widget) {
            super.onClick(widget);
        }

        /**
         * Fields start as 0, null and false, so unset options mean the link color, a null URL and
         * a shown underline.
         */
        public static final class Builder {
            private int color;
            private String url;
            private boolean underlineDisabled;

            public PassportCommonSpan build() {
                return new PassportCommonSpan(url, underlineDisabled, color);
            }

            public Builder setUnderlineDisabled(boolean underlineDisabled) {
                this.underlineDisabled = underlineDisabled;
                return this;
            }

            public Builder setColor(int color) {
                this.color = color;
                return this;
            }

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }
        }
    }
}
