/*
 * Picks the network call factory. A factory held by ConfigManager wins; otherwise
 * ABStrategyManager builds one for the given context. Either way the chosen class's simple name
 * goes into CallLogger.tag and the choice is logged. A null fallback is returned as is, with tag
 * "cf2=null".
 */
package unnamed;

import android.content.Context;

public class CallFactoryProvider {

    public static NetworkCall.CallFactory getCallFactory(Context context) {
        NetworkCall.CallFactory callFactory = ConfigManager.getInstance().getCallFactory();
        if (callFactory != null) {
            CallLogger.tag = "cf1=" + callFactory.getClass().getSimpleName();
            CallLogger.log("RawCallProvider@getInstance", "getCallFactory1=" + callFactory);
            return callFactory;
        }

        NetworkCall.CallFactory fallbackFactory = ABStrategyManager.getInstance().createCallFactory(context);
        CallLogger.tag = "cf2=" + (fallbackFactory != null ? fallbackFactory.getClass().getSimpleName() : "null");
        CallLogger.log("RawCallProvider@getInstance", "getCallFactory2=" + fallbackFactory);
        return fallbackFactory;
    }
}
