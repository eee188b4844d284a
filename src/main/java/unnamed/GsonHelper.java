/*
 * Turns any object into a JSON string through one shared static Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

public class GsonHelper {
    public static final Gson gson = new Gson();
    private static final Object lock = new Object();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
