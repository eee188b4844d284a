/*
 * Holds the app-wide button style: getUIConfig returns the registered BusinessUIConfig if there is
 * one, else a shared DefaultUIConfig. Registering first releases any previous business config, so
 * at most one is held, and each register or unregister call is logged.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * yoda UI 配置入口
 */
public final class UIConfigRegistry {

    private static ButtonStyle defaultUIConfig = new DefaultUIConfig();

    //业务 UIConfig 注册
    private static BusinessUIConfig businessUIConfig = null;


    public static void registerBusinessUIConfig(@NonNull Context context, ReportPayload3 reportPayload3) {
        unregisterBusinessUIConfig();
        businessUIConfig = new BusinessUIConfig(context, reportPayload3);
        YodaLogger.logYoda("UIConfigEntrance", "registerBusinessUIConfig", true);
    }

    public static void unregisterBusinessUIConfig() {
        if (businessUIConfig != null) {
            businessUIConfig.release();
            businessUIConfig = null;
        }
        YodaLogger.logYoda("UIConfigEntrance", "unregisterBusinessUIConfig", true);
    }

    public static ButtonStyle getUIConfig() {
        return businessUIConfig == null ? defaultUIConfig : businessUIConfig;
    }

}
