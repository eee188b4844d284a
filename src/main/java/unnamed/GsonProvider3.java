/*
 * Lazily created process-wide singleton that builds one Gson from a default GsonBuilder and hands
 * it out on request.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 创建gson实例
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GsonProvider3 {
  private static GsonProvider3 instance;
  private Gson gson;
  private final GsonBuilder gsonBuilder;

  private GsonProvider3() {
    gsonBuilder = new GsonBuilder();
  }

  public synchronized static GsonProvider3 getInstance() {
    if (instance == null) {
      instance = new GsonProvider3();
    }
    return instance;
  }

  public Gson getGson() {
    if (gson == null) {
      create();
    }
    return gson;
  }

  /**
   * Replaces any cached Gson with a fresh one from the same builder; getGson calls it only while
   * none exists.
   */
  public void create() {
    gson = gsonBuilder.create();
  }
}
