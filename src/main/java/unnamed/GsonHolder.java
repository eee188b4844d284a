/*
 * Singleton exposing one shared Gson instance; Gson is thread-safe, so callers can reuse it across
 * threads.
 */
package unnamed;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

public final class GsonHolder {

    @NotNull
    public static final GsonHolder INSTANCE = new GsonHolder();

    @NotNull
    private static final Gson gson = new Gson();

    @NotNull
    public final Gson getGson() {
        return gson;
    }

    private GsonHolder() {
    }
}
