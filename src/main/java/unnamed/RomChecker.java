package unnamed;

import com.sankuai.meituan.ostoolbox.permission.RomUtils;

/**
 * The three custom ROMs whose overlay permission needs its own settings screen (D, E, F), read
 * through RomUtils.
 */
public class RomChecker {

    public static boolean isCustomRomD() {
        return RomUtils.isEmui();
    }

    public static boolean isCustomRomE() {
        return RomUtils.isFlyme();
    }

    public static boolean isCustomRomF() {
        return RomUtils.isMiui();
    }
}
