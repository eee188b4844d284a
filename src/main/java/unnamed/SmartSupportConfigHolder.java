/*
 * Caches one SmartSupportConfig in a static field, filled lazily from JSON kept in shared
 * preferences under smart_support_config_all. Companion.getConfig parses the stored string only
 * while the cache is null. saveConfig parses a new string, caches the result and stores the string
 * only when it parsed to a non-null value.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holder of smart support config.
 */
public final class SmartSupportConfigHolder {
    @NotNull
    public static final Companion companion = new Companion(null);
    @Nullable
    private static SmartSupportConfig config;

    public static final SmartSupportConfig getConfig() {
        return config;
    }

    public static final void setConfig(SmartSupportConfig config) {
        SmartSupportConfigHolder.config = config;
    }

    public static final class Companion {
        /**
         * A null or empty argument reads the stored string instead; any exception while parsing is
         * logged with the raw text and yields null.
         */
        private final SmartSupportConfig parseConfig(String str) {
            if (StringUtils2.isEmpty(str)) {
                str = SharedPrefs.getDefaultInstance().getString("smart_support_config_all");
            }
            try {
                return JsonUtils3.fromJson(str, SmartSupportConfig.class);
            } catch (Exception e) {
                ELog.error("smartSupportConfig", "bad smartSupportConfig data: " + str);
                return null;
            }
        }

        @Nullable
        public final SmartSupportConfig getConfig() {
            // A failed parse leaves the cache null, so the next call parses again.
            if (SmartSupportConfigHolder.getConfig() == null) {
                SmartSupportConfigHolder.setConfig(parseConfig(null));
            }
            return SmartSupportConfigHolder.getConfig();
        }

        public final void saveConfig(@NotNull String result) {
            // The cache is replaced even when parsing fails, so a bad result clears a previously
            // good config; an empty result parses the stored string instead.
            SmartSupportConfigHolder.setConfig(parseConfig(result));
            if (SmartSupportConfigHolder.getConfig() != null) {
                SharedPrefs.getDefaultInstance().putString3("smart_support_config_all", result);
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
