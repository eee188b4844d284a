/*
 * Resolves an integer display type. It is 1 when the first registered app_display_type_provider
 * reports 1; otherwise it is 3, 2 or 0, taken from the PassportConfig dialog-login and
 * outer-launch flags.
 */
package unnamed;

import com.meituan.passport.PassportConfig;

import java.util.List;

public class DisplayTypeResolver {

    public static int getDisplayType() {
        List<DisplayTypeProvider> displayTypeProviders = ServiceRegistry2.getServices(DisplayTypeProvider.class, "app_display_type_provider");
        if (!ListUtils2.isEmpty(displayTypeProviders) && displayTypeProviders.size() > 0) {
            // Only the first provider is consulted, and any value from it other than 1 is ignored,
            // so a provider returning 2 with neither flag set still yields 0.
            DisplayTypeProvider displayTypeProvider = displayTypeProviders.get(0);
            if (displayTypeProvider != null) {
                int displayType = displayTypeProvider.getDisplayType();
                if (displayType == 1) {
                    return displayType;
                }
            }
        }

        // isDialogLogin() is checked before isOuterLaunch(), so 3 wins when both are true.
        if (PassportConfig.isDialogLogin()) {
            return 3;
        }
        if (PassportConfig.isOuterLaunch()) {
            return 2;
        }
        return 0;
    }
}
