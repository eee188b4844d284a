package unnamed;

import android.content.Context;
import android.util.Log;
import android.support.annotation.NonNull;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.common.horn.Horn;
import com.sankuai.ehcore.bridge.knb.EnhanceOpenJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceShowJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceShowSkeletonJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceTransCompleteJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceTransJsHandler;
import com.sankuai.ngboss.baselibrary.utils.EnvUtils;

/**
 * EnhanceBridge 初始化类
 */
public class EnhanceBridgeInit {

    private static Context appContext;
    private static AppInfo appInfo;
    private static boolean initialized = false;

    /**
     * 初始化 EnhanceBridge
     * 
     * @param context 应用上下文
     * @param appInfo 应用信息
     */
    public static void init(@NonNull Context context, @NonNull AppInfo appInfo) {
        // Any exception from the steps below is logged here; a failing step skips every later
        // step, but the handlers are still registered.
        try {
            appContext = context;
            EnhanceBridgeInit.appInfo = appInfo;

            // 1. 初始化 Horn 配置
            Horn.init(context);
            
            // 2. Debug 配置初始化
            DebugConfig.getInstance().init(context);

            // 3. 初始化日志
            EhLogger.init(context);

            // 4. 初始化 HornCache
            if (EnvUtils.isEnabled() && EnvUtils.matches(context, EnvKeys.DEFAULT)) {
                // When the env check passes, HornCache gets two init calls: first with true, then
                // with false.
                HornCache.getInstance().init(context, true);
            }
            HornCache.getInstance().init(context, false);

            // 5. 注册 JSHandlers
            registerJsHandlers();

            // This is set only after every step above has completed.
            initialized = true;

        } catch (Exception e) {
            // 忽略初始化异常
            Log.e("EnhanceBridgeInit", "init failed", e);
            // The handlers need none of the steps above, so bridge calls still find them.
            registerJsHandlers();
        }
    }

    /**
     * Maps each bridge method name to its handler class. eh.showSkeleton is registered with an
     * extra string argument.
     */
    private static void registerJsHandlers() {
        // 注册 eh.show Handler
        JsHandlerFactory.registerJsHandler("eh.show", EnhanceShowJsHandler.class);

        // 注册 eh.open Handler
        JsHandlerFactory.registerJsHandler("eh.open", EnhanceOpenJsHandler.class);

        // 注册 eh.trans Handler
        JsHandlerFactory.registerJsHandler("eh.trans", EnhanceTransJsHandler.class);

        // 注册 eh.transComplete Handler
        JsHandlerFactory.registerJsHandler("eh.transComplete", EnhanceTransCompleteJsHandler.class);

        // 注册 eh.showSkeleton Handler
        JsHandlerFactory.registerJsHandler("eh.showSkeleton", "oGmdnqbVdmukXt7WKoRP23CDyswAVNBSOZ/oNYE/X8pBZPcZy1yrcr3LVRFWK1HJ0oTqruPTckJzHPREZ4NKYQ==", EnhanceShowSkeletonJsHandler.class);
    }

    /**
     * 获取应用上下文
     */
    public static Context getAppContext() {
        // This is null until init has run.
        return appContext;
    }

    /**
     * 获取应用信息
     */
    public static AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * 是否已初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 应用信息接口
     */
    public interface AppInfo {
        String getAppId();
        String getAppName();
    }
}
