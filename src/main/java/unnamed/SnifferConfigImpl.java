/*
 * Supplies SnifferConfig with the city id from LocalDataManager and the user id from RuntimeEnv,
 * each turned into a string with String.valueOf, and an empty apk hash.
 */
package unnamed;

import com.meituan.android.common.sniffer.SnifferConfig;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

public final class SnifferConfigImpl extends SnifferConfig {
    public SnifferConfigImpl() {
    }

    @Override
    @NotNull
    public String getCityId() {
        LocalDataManager localDataManager = LocalDataManager.getInstance();
        return String.valueOf(localDataManager.getCityId());
    }

    @Override
    @NotNull
    public String getUserId() {
        RuntimeEnv runtimeEnv = RuntimeEnv.Companion.getInstance();
        return String.valueOf(runtimeEnv.getUserId());
    }

    @Override
    @NotNull
    public String getApkHash() {
        return "";
    }
}
