/*
 * Opens the store selector screen for a result with request code 256, passing initInfo set to
 * true, then applies a fade transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class StoreSelectorLauncher {
    @NotNull
    public static final StoreSelectorLauncher INSTANCE = new StoreSelectorLauncher();

    @JvmStatic
    public static final void openStoreSelector(@NotNull Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("initInfo", true);
        ActivityRouter.startForResult(activity, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-store-selector&mrn_component=boss-store-selector", intent, 256);
        // Must run right after the start call, because overridePendingTransition applies to the
        // transition just requested.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private StoreSelectorLauncher() {
    }
}
