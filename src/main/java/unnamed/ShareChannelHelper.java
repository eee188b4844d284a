/*
 * Reports whether sharing through a channel is allowed, returning RiskStrategyManager's
 * risk-enabled flag for the given context and channel.
 */
package unnamed;

import android.content.Context;

public class ShareChannelHelper {

    public static boolean canShareVia(Context context, ShareChannel shareChannel) {
        return RiskStrategyManager.getInstance().isRiskEnabled(context, shareChannel);
    }

    public enum ShareChannel {
        MT,
        MAPI
    }
}
