/*
 * Lazily builds one shared Gson-backed converter factory, using double-checked locking on the
 * class so that callers racing on the first call create it only once; createGson returns a Gson
 * with default settings.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ApiClient {

  private static com.sankuai.meituan.retrofit2.Converter.Factory client;

  public static Gson createGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    return gsonBuilder.create();
  }

  public static com.sankuai.meituan.retrofit2.Converter.Factory getClient() {
    if (client == null) {
      synchronized (ApiClient.class) {
        if (client == null) {
          Gson gson = createGson();
          client = GsonConverterFactory2.create(gson);
        }
      }
    }
    return client;
  }

}
