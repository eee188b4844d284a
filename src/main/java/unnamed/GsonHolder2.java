/*
 * One Gson instance shared across the process, created when the class is first loaded.
 */
package unnamed;

import com.google.gson.Gson;

/** @noinspection ALL*/
public class GsonHolder2 {
    public static final Gson gson = new Gson();
}
