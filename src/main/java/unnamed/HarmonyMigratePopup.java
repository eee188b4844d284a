/*
 * Shows the migrate reminder dialog over a fragment's activity, either straight away or 1200 ms
 * after posting to the fragment's view. Two static volatile flags coordinate these paths.
 * isScheduled blocks further delayed posts while one is pending, and isShowing blocks new shows
 * until the dialog is dismissed or fails to show. HarmonyMigrateConfig decides whether to show at
 * all and is told each time the dialog appears.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sankuai.ngboss.baselibrary.device.HarmonyMigrateConfig;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

public final class HarmonyMigratePopup {

    @NotNull
    public static final HarmonyMigratePopup instance = new HarmonyMigratePopup();
    private static volatile boolean isShowing;
    // true while a delayed show is pending
    private static volatile boolean isScheduled;

    public final void showDelayed(@NotNull Fragment fragment) {
        // While a post is pending or a dialog is visible, further calls return at once, so quick
        // repeated calls queue only one delayed show.
        if (isShowing || isScheduled) {
            return;
        }
        View view = fragment.getView();
        // Without a view there is nothing to post to; isScheduled is left unset so a later call
        // can try again.
        if (view == null) {
            return;
        }
        isScheduled = true;
        view.postDelayed(() -> showScheduled(fragment), 1200L);
    }

    private static final void showScheduled(Fragment fragment) {
        try {
            instance.show(fragment);
        } finally {
            isScheduled = false;
        }
    }

    public final void show(@NotNull Fragment fragment) {
        Activity activity;
        // During the delay the fragment may have been detached or its activity closed; in those
        // cases no dialog is created.
        if (isShowing || !fragment.isAdded() || (activity = fragment.getActivity()) == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        HarmonyMigrateConfig harmonyMigrateConfig = HarmonyMigrateConfig.INSTANCE;
        HarmonyMigrateConfig.ResolvedConfig config = harmonyMigrateConfig.resolveConfig();
        if (!harmonyMigrateConfig.shouldRemind()) {
            ELog.warn("HarmonyMigratePopup", "skip show, zyt=" + DeviceEnvironment.isZhuoyitong() + " mode=" + config.getRemindMode2() + " period=" + config.getPeriod2());
            return;
        }
        try {
            Dialog dialog = new HarmonyMigrateDialog(activity);
            dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
            // isShowing is set before show so it is already true if the dismiss listener fires.
            // The catch resets it when creating or showing the dialog throws.
            isShowing = true;
            dialog.show();
            harmonyMigrateConfig.recordShow();
            ELog.warn("HarmonyMigratePopup", "show migrate dialog mode=" + config.getRemindMode2() + " period=" + config.getPeriod2());
        } catch (Throwable th) {
            isShowing = false;
            ELog.error(th);
        }
    }

    private static final void onDialogDismissed(DialogInterface dialog) {
        isShowing = false;
    }

    private HarmonyMigratePopup() {
    }
}
