/*
 * Holds the data for a home-screen shortcut in the older intent-extras form and turns it into an
 * install Intent. A Builder fills one instance through its setters. createIntent first runs
 * isValid and returns null when the name is empty or the target intent lacks a component or
 * action. Otherwise it copies the duplicate flag, name, icon resource and target intent into
 * extras.
 */
package com.sankuai.common.utils.shortcut;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class LegacyShortcut {

    private Intent intent;

    private int iconResId;

    private String name;

    private boolean duplicate;

    static class Builder {

        /**
         * Setters write straight into this single instance and build returns it as is, so calling
         * a setter after build changes the object already handed out.
         */
        private LegacyShortcut shortcut = new LegacyShortcut();

        public Builder() {
        }

        public LegacyShortcut build() {
            return shortcut;
        }

        public Builder setDuplicate(boolean duplicate) {
            shortcut.duplicate = duplicate;
            return this;
        }

        public Builder setIntent(Intent intent) {
            shortcut.intent = intent;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            shortcut.iconResId = iconResId;
            return this;
        }

        public Builder setName(String name) {
            shortcut.name = name;
            return this;
        }
    }

    private LegacyShortcut() {
    }

    Intent getIntent() {
        return intent;
    }

    String getName() {
        return name;
    }

    /**
     * Callers must handle a null result; ctx only resolves the icon resource against its package.
     */
    static Intent createIntent(Context ctx, LegacyShortcut shortcut) {
        if (!isValid(shortcut)) {
            return null;
        }
        Intent intent = new Intent();
        // Keyed by the plain string "duplicate" rather than an Intent constant.
        intent.putExtra("duplicate", shortcut.duplicate);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcut.name);
        Intent.ShortcutIconResource res = Intent.ShortcutIconResource.fromContext(ctx, shortcut.iconResId);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, res);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut.intent);
        return intent;
    }

    static boolean isValid(LegacyShortcut shortcut) {
        if (shortcut == null) {
            return false;
        }
        if (TextUtils.isEmpty(shortcut.name)) {
            return false;
        }
        // The target must name an explicit component and a non-empty action; iconResId is never
        // checked, so 0 passes.
        if (shortcut.intent == null ||
                shortcut.intent.getComponent() == null ||
                TextUtils.isEmpty(shortcut.intent.getAction())) {
            return false;
        }
        return true;
    }
}
