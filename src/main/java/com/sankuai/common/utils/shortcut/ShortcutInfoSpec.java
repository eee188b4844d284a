/*
 * Collects the fields of an app shortcut and converts them into a platform ShortcutInfo on API 25
 * and later. A Builder fills one shared instance. isValid requires an id, at least one label, an
 * icon and a non-empty intents array. buildShortcutInfo does not call isValid, so whatever fields
 * are set go straight to ShortcutInfo.Builder. Empty labels and messages are skipped, and the rank
 * is clamped to be non-negative.
 */
package com.sankuai.common.utils.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

class ShortcutInfoSpec {

    private String id;

    private String shortLabel;

    private String longLabel;

    private String disabledMessage;

    private Icon icon;

    private Intent[] intents;

    /**
     * The default Integer.MAX_VALUE is non-negative, so it is passed through unchanged when no
     * rank is set.
     */
    private int rank = Integer.MAX_VALUE;

    static class Builder {

        /**
         * Setters mutate this instance directly and build returns it without copying, so reusing a
         * Builder keeps changing the same spec.
         */
        private ShortcutInfoSpec shortcut = new ShortcutInfoSpec();

        ShortcutInfoSpec build() {
            return shortcut;
        }

        Builder setDisabledMessage(String msg) {
            shortcut.disabledMessage = msg;
            return this;
        }

        Builder setIcon(Icon icon) {
            shortcut.icon = icon;
            return this;
        }

        Builder setId(String id) {
            shortcut.id = id;
            return this;
        }

        Builder setIntents(Intent[] intents) {
            shortcut.intents = intents;
            return this;
        }

        Builder setLongLabel(String label) {
            shortcut.longLabel = label;
            return this;
        }

        Builder setRank(int rank) {
            shortcut.rank = rank;
            return this;
        }

        Builder setShortLabel(String label) {
            shortcut.shortLabel = label;
            return this;
        }
    }

    private ShortcutInfoSpec() {
    }

    String getId() {
        return id;
    }

    /**
     * Only valid on N_MR1 or newer. Empty strings are left unset rather than passed on, so a spec
     * may carry just one label.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    static ShortcutInfo buildShortcutInfo(Context ctx, ShortcutInfoSpec spec) {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(ctx, spec.id);
        if (spec.icon != null) {
            builder.setIcon(spec.icon);
        }
        if (!TextUtils.isEmpty(spec.shortLabel)) {
            builder.setShortLabel(spec.shortLabel);
        }
        if (!TextUtils.isEmpty(spec.longLabel)) {
            builder.setLongLabel(spec.longLabel);
        }
        if (!TextUtils.isEmpty(spec.disabledMessage)) {
            builder.setDisabledMessage(spec.disabledMessage);
        }
        // Negative ranks are clamped, for example -3 becomes 0, while 5 stays 5.
        if (spec.rank >= 0) {
            builder.setRank(spec.rank);
        } else {
            builder.setRank(0);
        }
        // Set unconditionally; a null or empty array is filtered out only if isValid was checked
        // beforehand.
        builder.setIntents(spec.intents);
        return builder.build();
    }

    static boolean isValid(ShortcutInfoSpec spec) {
        if (spec == null) {
            return false;
        }
        if (TextUtils.isEmpty(spec.id)) {
            return false;
        }
        // Either label is enough: shortLabel "" with longLabel "Open" passes, and both empty
        // fails.
        if (TextUtils.isEmpty(spec.shortLabel) && TextUtils.isEmpty(spec.longLabel)) {
            return false;
        }
        if (spec.icon == null) {
            return false;
        }
        if (spec.intents == null || spec.intents.length == 0) {
            return false;
        }
        return true;
    }
}
