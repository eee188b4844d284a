/*
 * Forwards white-screen start and end events to a reporter service that is looked up once from
 * ServiceRegistry2. Both entry points skip the call unless a reporter, a config and a controller
 * are present. They then build the same DialogConfig from the app config, anchor view, controller
 * and activity. They differ only in calling reportStart or reportEnd.
 */
package unnamed;

import android.app.Activity;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.page.view.PageViewWrapper;

import java.util.List;

public class WhiteScreenReporter {
    private static WhiteScreenCheckReporter reporter;
    private static boolean initialized = false;

    private static WhiteScreenCheckReporter getReporter() {
        // The initialized flag makes the lookup run once even when no service is registered, so a
        // missing reporter stays null for later calls instead of being looked up again.
        if (reporter == null && !initialized) {
            List<WhiteScreenCheckReporter> serviceList =
                    ServiceRegistry2.getServices(WhiteScreenCheckReporter.class, "mp_white_screen_check_reporter");
            if (serviceList != null && serviceList.size() > 0) {
                // When several services are registered, only the first in the list is used.
                reporter = serviceList.get(0);
            }
            initialized = true;
        }
        return reporter;
    }

    public static DialogConfig buildReportData(com.meituan.mmp.lib.config.a appConfig, String appName, PageViewWrapper anchorView, ContainerController containerController, Activity activity) {
        String confirmText = appConfig.d();
        // Returns null unless the config's e() result and its mmpSdk are both present; callers
        // treat null as nothing to report.
        if (appConfig.e() != null && appConfig.e().mmpSdk != null) {
            String cancelText = appConfig.e().mmpSdk.a;
            return new DialogConfig.DialogConfigBuilder()
                    .setCallback(SdkType.MMP)
                    .setContent(appConfig.c())
                    .setTitle(appName)
                    .setConfirmText(confirmText)
                    .setHint(appConfig.E())
                    .setCancelText(cancelText)
                    .setAnchorView(anchorView)
                    .setDuration(containerController.g0())
                    .setActivity(activity)
                    .build();
        }
        return null;
    }

    public static void reportWhiteScreenStart(com.meituan.mmp.lib.config.a appConfig, String appName, PageViewWrapper anchorView, ContainerController containerController, Activity activity) {
        WhiteScreenCheckReporter reporter = getReporter();
        if (reporter != null && appConfig != null && containerController != null) {
            DialogConfig reportData = buildReportData(appConfig, appName, anchorView, containerController, activity);
            // A config that lacks the nested fields ends the call without reporting anything.
            if (reportData == null) {
                return;
            }
            reporter.reportStart(reportData);
        }

    }

    public static void reportWhiteScreenEnd(com.meituan.mmp.lib.config.a appConfig, String appName, PageViewWrapper anchorView, ContainerController containerController, Activity activity) {
        WhiteScreenCheckReporter reporter = getReporter();
        if (reporter != null && appConfig != null && containerController != null) {
            DialogConfig reportData = buildReportData(appConfig, appName, anchorView, containerController, activity);
            if (reportData == null) {
                return;
            }
            reporter.reportEnd(reportData);
        }
    }
}
