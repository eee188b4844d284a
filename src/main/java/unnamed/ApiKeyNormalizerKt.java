/*
 * Returns the key unchanged in content; "lsApi" and "rmsAPI" are swapped for the equal string
 * constants.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ApiKeyNormalizerKt {
    @NotNull
    public static final String normalizeApiKey(@NotNull String str) {
        if ("lsApi".equals(str)) {
            str = "lsApi";
        } else if ("rmsAPI".equals(str)) {
            str = "rmsAPI";
        }
        return str;
    }
}
