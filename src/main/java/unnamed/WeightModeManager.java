package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgDishRestruct;

/**
 * Whether the dish pages open as native pages instead of their RN pages: the NgDishRestruct
 * setting stored under "ng_dish_restruct" (RN pages while none is stored).
 */
public final class WeightModeManager {

    public static final WeightModeManager INSTANCE = new WeightModeManager();

    private WeightModeManager() {
    }

    /**
     * Reads the stored setting and returns its useNative flag; false when none or a bad one is stored.
     */
    public boolean useNativePage() {
        String data = SharedPrefs.getDefaultInstance().getString("ng_dish_restruct");
        if (StringUtils2.isEmpty(data)) {
            return false;
        }
        try {
            NgDishRestruct restruct = JsonUtils3.fromJson(data, NgDishRestruct.class);
            return restruct != null && restruct.getUseNative();
        } catch (Exception e) {
            ELog.error("WeightModeManager", "bad ng_dish_restruct data: " + data);
            return false;
        }
    }
}
