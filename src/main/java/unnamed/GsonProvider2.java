/*
 * Holds one Gson with default GsonBuilder settings, shared through INSTANCE.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 单例模式提供GSON对象
 */
public enum GsonProvider2 {
    INSTANCE;

    private Gson gson = new GsonBuilder().create();

    public Gson getGson() {
        return gson;
    }
}
