package com.sankuai.common.utils.shortcut;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A launcher shortcut of the legacy kind carries the icon that its shortcut was given.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyShortcutTest {

    @Test
    public void theLegacyShortcutCarriesItsIcon() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent target = new Intent("com.sankuai.ngboss.OPEN")
                .setComponent(new ComponentName(ctx, "com.sankuai.ngboss.app.SplashActivity"));
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder()
                .setAction("Orders")
                .setIntent(target)
                .setIconResId(android.R.drawable.sym_def_app_icon)
                .build();

        Intent intent = LegacyShortcut.createIntent(ctx, shortcut.buildLaunchInfo());

        Intent.ShortcutIconResource icon = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(ctx.getResources().getResourceName(android.R.drawable.sym_def_app_icon), icon.resourceName);
        assertEquals("Orders", intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    }
}
