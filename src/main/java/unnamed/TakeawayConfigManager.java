/*
 * Lazily created singleton; a synchronized getInstance makes concurrent first calls share one
 * instance. getConfig returns null for every context.
 */
package unnamed;

import android.content.Context;

public class TakeawayConfigManager {
    private static TakeawayConfigManager instance;

    public static synchronized TakeawayConfigManager getInstance() {
        if (instance == null) {
            instance = new TakeawayConfigManager();
        }
        return instance;
    }

    private TakeawayConfigManager() {
    }


    public SelectionListener2 getConfig(Context context) {

        return null;
    }
}
