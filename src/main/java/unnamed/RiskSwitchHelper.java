package unnamed;

import android.content.Context;

/**
 * Switch of the risk components (MT, MAPI), read from the risk config that RiskStrategyManager2
 * keeps.
 */
public class RiskSwitchHelper {

    public static boolean isEnabled(Context context, ComponentType2 componentType) {
        return RiskStrategyManager2.getInstance().isAvailable(context, componentType);
    }

    public enum ComponentType2 {
        MT,
        MAPI
    }
}
