/*
 * Builds groups of RmsGuideItem entries and registers each group with SmartGuideManager under a
 * page type, passing the caller's listener through. The upgrade flag picks between two layouts:
 * separate V3 home and report groups, or a single older report group. Every item gets its own new
 * FrequencyControl.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionGroupBuilder {

    /**
     * Static entry point; fetchGroups is called on this instance.
     */
    @NotNull
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        /**
         * Fetches the V3 home and report items when upgraded, otherwise the report items.
         * @param callBack  result callback
         */
        public final void fetchGroups(@NotNull DataActionListener callBack, boolean upgrade) {
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            List<RmsGuideItem> homeGroupItems = new ArrayList<>();
            List<RmsGuideItem> reportGroupItems = new ArrayList<>();
            if (upgrade) {
                RmsGuideItem homeItem = new RmsGuideItem(ReportPageType.HOME_V3_UPGRADE, new FrequencyControl(), PageType2.HOME_V3, null, 8, null);
                // Built with exactly the same arguments as homeItem, so the home group holds two
                // entries with identical arguments.
                RmsGuideItem header = new RmsGuideItem(ReportPageType.HOME_V3_UPGRADE, new FrequencyControl(), PageType2.HOME_V3, null, 8, null);
                RmsGuideItem reportRmsGuideItem = new RmsGuideItem(ReportPageType.REPORT_V3_UPGRADE, new FrequencyControl(), PageType2.REPORT_V3, null, 8, null);
                // The after-sales item is tied to PageType2.HOME_V3, so it is fetched with the home
                // group, not the report group.
                RmsGuideItem afterSale = new RmsGuideItem(ReportPageType.AFTER_SALES_MANAGER, new FrequencyControl(), PageType2.HOME_V3, null, 8, null);
                homeGroupItems.add(homeItem);
                homeGroupItems.add(header);
                homeGroupItems.add(afterSale);
                // The home group is registered before the report group, and the same listener goes
                // to both registrations.
                SmartGuideManager.INSTANCE.register(homeGroupItems, PageType2.HOME_V3, callBack);
                reportGroupItems.add(reportRmsGuideItem);
                SmartGuideManager.INSTANCE.register(reportGroupItems, PageType2.REPORT_V3, callBack);
            } else {
                // Without the upgrade, only the REPORT page is registered, with REPORT_ALL and
                // REPORT_ALL_PERMISSION entries.
                RmsGuideItem report = new RmsGuideItem(ReportPageType.REPORT_ALL, new FrequencyControl(), PageType2.REPORT, null, 8, null);
                RmsGuideItem reportPermission = new RmsGuideItem(ReportPageType.REPORT_ALL_PERMISSION, new FrequencyControl(), PageType2.REPORT, null, 8, null);
                reportGroupItems.add(report);
                reportGroupItems.add(reportPermission);
                SmartGuideManager.INSTANCE.register(reportGroupItems, PageType2.REPORT, callBack);
            }
        }

        /**
         * With the constructor private, only the marker overload can create an instance, as the
         * static field does by passing null.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
