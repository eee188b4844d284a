/*
 * Supplies the upload parallelism limit from a JSON config stored in shared preferences under
 * "paas_config". The first getMaxParallelUpload call parses the stored JSON and keeps the result
 * in a static field. updateConfig parses the new JSON only to check it, then stores it, or removes
 * the key when the input is empty; it writes preferences only and does not touch the static field.
 */
package unnamed;

import com.sankuai.ngboss.app.new_mrn.init.PaasConfigHornControlTO;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaasConfigHolder {

    @Nullable
    private static PaasConfigHornControlTO cachedConfig;

    @NotNull
    public static final PaasConfigHolder INSTANCE = new PaasConfigHolder();

    private PaasConfigHolder() {
    }

    @Nullable
    private final PaasConfigHornControlTO parseConfig(@Nullable String raw) {
        String json = raw;
        // Empty input falls back to the stored JSON, so parseConfig(null) reads preferences.
        if (StringUtils2.isEmpty(json)) {
            json = SharedPrefs.getDefaultInstance().getString("paas_config");
        }
        try {
            return JsonUtils3.fromJson(json, PaasConfigHornControlTO.class);
        } catch (Exception ex) {
            ELog.error("PaasConfigHornControl", "PassConfigHornControl解析异常: " + json);
            return null;
        }
    }

    public final int getMaxParallelUpload() {
        // A failed parse leaves null here, so the next call parses again.
        if (cachedConfig == null) {
            cachedConfig = parseConfig(null);
        }
        PaasConfigHornControlTO config = cachedConfig;
        Integer value = config == null ? null : config.getMax_parallel_upload();
        // A missing, zero or negative limit becomes 999; for example, a stored value of 0 returns
        // 999.
        return (value == null || value.intValue() <= 0) ? 999 : value.intValue();
    }

    public final void updateConfig(@Nullable String raw) {
        ELog.error("PaasConfigHornControl", "paas_config 更新: " + raw);
        if (StringUtils2.isEmpty(raw)) {
            SharedPrefs.getDefaultInstance().remove("paas_config");
            return;
        }
        // Malformed JSON is logged by parseConfig and is never stored.
        PaasConfigHornControlTO trimo = parseConfig(raw);
        if (trimo == null) {
            return;
        }
        SharedPrefs.getDefaultInstance().putString("paas_config", raw);
    }
}
