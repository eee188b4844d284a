/*
 * Builds a VodPlayer or a preload resolver for a business type by creating a class by name through
 * PlayerEngineRegistry. createPlayer first tries the MODE_SECOND engine when the registry resolves
 * the type to it and the listener allows async use. Otherwise it uses the MODE_FIRST class, or a
 * per-business override when that type is enabled. A null business type becomes an empty string,
 * and an empty class name or an object of the wrong type gives null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class MTVodPlayerFactory {


    private static final String TAG = "MTVodPlayerFactory";

    public static VodPlayer createPlayer(Context context, String businessType, PlayerErrorListener listener) {

        businessType = businessType == null ? "" : businessType;

        // An exception in this first attempt is only logged before the fallback runs; exceptions
        // in the fallback are not caught.
        try {
            int engineID = PlayerEngineRegistry.getInstance().resolveEngineType(businessType, ModeConstants.MODE_FIRST);

            // A null listener rules this path out, so the two-argument overload always takes the
            // fallback.
            if (engineID == ModeConstants.MODE_SECOND && listener != null && listener.isAsyncEnabled()) {
                String engineTypeClassName = PlayerEngineRegistry.getInstance().getPlayerClassName(ModeConstants.MODE_SECOND);
                Object obj = PlayerEngineRegistry.getInstance().createEngine(context, businessType, engineTypeClassName);
                if (obj instanceof PlayerController) {
                    VodPlayer vodPlayer = new VodPlayer(context, (PlayerController) obj, businessType, listener);
                    Log.i(TAG, "createPlayer: use ks asyc");
                    return vodPlayer;
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "createPlayer: use ks async Exception");
        }

        String engineTypeClassName = PlayerEngineRegistry.getInstance().getPlayerClassName(ModeConstants.MODE_FIRST);

        // When the override is enabled, its class name replaces the default even if it is empty,
        // and an empty name then returns null.
        if (isEnabledFor(businessType, ModeConstants.MODE_FIRST)) {
            engineTypeClassName = PlayerEngineRegistry.getInstance().getOverrideClassName(businessType);
        }

        if (TextUtils.isEmpty(engineTypeClassName)) {
            return null;
        }

        Object obj = PlayerEngineRegistry.getInstance().createEngine(context, businessType, engineTypeClassName);
        if (obj instanceof PlayerController) {
            VodPlayer vodPlayer = new VodPlayer(context, (PlayerController) obj, businessType, listener);
            return vodPlayer;
        }
        return null;
    }

    public static VodPlayer createPlayer(Context context, String businessType) {
        return createPlayer(context, businessType, null);
    }

    public static IdResolver createVodPreload(Context context, String businessType) {
        businessType = businessType == null ? "" : businessType;

        String preloadClassName = PlayerEngineRegistry.getInstance().getPreloadClassNameById(ModeConstants.MODE_FIRST);
        // The preload class is chosen the same way as the fallback player class.
        if (isEnabledFor(businessType, ModeConstants.MODE_FIRST)) {
            preloadClassName = PlayerEngineRegistry.getInstance().getPreloadClassName(businessType);
        }

        Log.d(TAG, "createVodPreload : " + preloadClassName);

        if (TextUtils.isEmpty(preloadClassName)) {
            return null;
        }

        Object obj = PlayerEngineRegistry.getInstance().createEngine(context, businessType, preloadClassName);
        if (obj instanceof IdResolver) {
            return (IdResolver) obj;
        }
        return null;
    }

    public static boolean isEnabledFor(String businessType, int engineType) {
        businessType = businessType == null ? "" : businessType;
        return PlayerEngineRegistry.getInstance().isEnabled(businessType, engineType);
    }
}
