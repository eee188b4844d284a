/*
 * Lazily creates one shared Gson instance, built the first time the holder class is accessed.
 */
package unnamed;

import com.google.gson.Gson;

public final class GsonProvider {

    public static Gson getGson() {
        return GsonHolder.gson;
    }

    private static class GsonHolder {

        private static final Gson gson = new Gson();
    }
}
