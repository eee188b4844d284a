/*
 * Supplies the app environment config, declared never null.
 */
package unnamed;

import com.sankuai.ng.rms.common.kmp.info.RmsAppEnvConfigInfo;

import org.jetbrains.annotations.NotNull;

public interface EnvConfigProvider {
    @NotNull
    RmsAppEnvConfigInfo getEnvConfig();
}
