/*
 * Builds VodPlayerImpl wrappers and preload providers for a business id. It asks VodEngineRegistry
 * for a class name and has the registry instantiate that class. A null business id is treated as
 * empty throughout. Players have a special path for the Ks engine with auto-start options.
 * Otherwise the business-specific class is used when the tencent type is supported, and the
 * tencent player class when it isn't.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.mtlive.core.EngineType;
import com.sankuai.meituan.player.vodlibrary.preload.PreloadValueProvider;

public class VodPlayerFactory {
    public static VodPlayerImpl createPlayer(Context context, String businessId) {
        // Passes null options, so the VodPlayerImpl constructor substitutes defaults with
        // autoStart false.
        return createPlayerWithOptions(context, businessId, null);
    }

    public static VodPlayerImpl createPlayerWithOptions(Context context, String businessId, VodOptions options) {
        businessId = (businessId == null) ? "" : businessId;
        try {
            // typeTx is the fallback type, used only by VodConfig's name mapping for whitelisted
            // businesses. The Ks shortcut needs a Ks resolution plus non-null options with
            // autoStart set; otherwise the general path below runs.
            if (VodEngineRegistry.getInstance().resolveEngineType(businessId, EngineType.typeTx) == EngineType.typeKs && options != null) {
                if (options.isAutoStart()) {
                    String className = VodEngineRegistry.getInstance().getPlayerClassName(EngineType.typeKs);
                    Object playerObject = VodEngineRegistry.getInstance().createInstance(context, businessId, className);
                    if (playerObject instanceof VodPlayer) {
                        VodPlayer innerPlayer = (VodPlayer) playerObject;
                        VodPlayerImpl player = new VodPlayerImpl(context, innerPlayer, businessId, options);
                        Log.i("MTVodPlayerFactory", "createPlayer: use ks asyc");
                        return player;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception here drops to the general path instead of failing the call.
            Log.i("MTVodPlayerFactory", "createPlayer: use ks async Exception");
        }

        String className = VodEngineRegistry.getInstance().getPlayerClassName(EngineType.typeTx);
        // The tencent player class is only the default; a supported tencent type replaces it with
        // the registry's choice for this business.
        if (supportsType(businessId, EngineType.typeTx)) {
            className = VodEngineRegistry.getInstance().getPlayerClassForBusiness(businessId);
        }
        // No class name means no player, so the caller gets null rather than an exception.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        Object playerObject = VodEngineRegistry.getInstance().createInstance(context, businessId, className);
        // A null result or an object that isn't a VodPlayer also yields null.
        if (playerObject instanceof VodPlayer) {
            VodPlayer innerPlayer = (VodPlayer)playerObject;
            VodPlayerImpl player = new VodPlayerImpl(context, innerPlayer, String.valueOf(businessId), options);
            return player;
        }
        return null;
    }

    public static PreloadValueProvider createVodPreload(Context context, String businessId) {
        businessId = (businessId == null) ? "" : businessId;
        String className = VodEngineRegistry.getInstance().getPreloadClassName(EngineType.typeTx);
        if (supportsType(businessId, EngineType.typeTx)) {
            // The business id is what getPreloadClassForUrl hands to getEngineType here. A -1
            // result leaves className null, and the method then returns null.
            className = VodEngineRegistry.getInstance().getPreloadClassForUrl(businessId);
        }
        Log.d("MTVodPlayerFactory", "createVodPreload : " + className);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        Object preloadObject = VodEngineRegistry.getInstance().createInstance(context, businessId, className);
        if (preloadObject instanceof PreloadValueProvider) {
            PreloadValueProvider preload = (PreloadValueProvider)preloadObject;
            return preload;
        }
        return null;
    }

    /**
     * Null ids become empty before the registry check, matching the other factory methods.
     */
    public static boolean supportsType(String businessId, int engineType) {
        businessId = (businessId == null) ? "" : businessId;
        return VodEngineRegistry.getInstance().isEngineSupported(String.valueOf(businessId), engineType);
    }
}
