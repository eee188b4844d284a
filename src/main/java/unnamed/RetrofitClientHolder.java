/*
 * Lazily builds one shared Gson-based converter factory for the HTTP client. It uses
 * double-checked locking on the class with a volatile field, so other threads see the factory only
 * once it is fully built.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RetrofitClientHolder {

    private static volatile com.sankuai.meituan.retrofit2.Converter.Factory client;

    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    public static com.sankuai.meituan.retrofit2.Converter.Factory getClient() {
        if (client == null) {
            synchronized(RetrofitClientHolder.class) {
                if (client == null) {
                    client = GsonConverterFactory.create(createGson());
                }
            }
        }
        return client;
    }

}
