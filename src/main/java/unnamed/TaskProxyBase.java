/*
 * Controller base that runs a process-wide SDK setup on demand. The default parent, ProxyAdapter,
 * calls that setup from both handle and onFailure, using the Context from GlobalConfig. Its
 * syncConfig switches ClientManager's environment according to the platform. isValid adds the rule
 * that the config must carry a Context.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.sankuai.xm.base.service.CommonServiceRegistry;
import com.sankuai.xm.base.service.ServiceManager;

import java.util.List;

public abstract class TaskProxyBase extends BaseController {

    /**
     * Volatile, so the unlocked fast-path read in ensureInitialized sees the value written inside
     * the lock.
     */
    private static volatile boolean initialized;

    protected TaskProxyBase(final int s) {
        // Uses a new ProxyAdapter as the parent controller.
        this(s, createDefault());
    }

    // One-time setup, guarded by double-checked locking
    private static boolean ensureInitialized(final Context context) {
        if (initialized) {
            return true;
        }
        synchronized (TaskProxyBase.class) {
            // Re-checked under the lock so that two threads passing the first check run the setup
            // only once. initialized takes InitController's result, so a false result lets a later
            // call run the whole sequence again.
            if (!initialized) {
                GlobalConfig.getInstance().setContext(context);
                ServiceManager.register(new CommonServiceRegistry());
                SdkManager.getInstance().init(context, false);
                SdkManager.getInstance().setDebug(false);
                initialized = InitController.getInstance().handle(GlobalConfig.getInstance());
            }
        }
        return initialized;
    }

    protected TaskProxyBase(final int s, final BaseController baseController) {
        super(s, baseController);
    }

    public static TaskProxyBase createDefault() {
        return new ProxyAdapter();
    }

    @Override
    protected boolean isValid(final GlobalConfig globalConfig) {
        return super.isValid(globalConfig) && globalConfig.getContext() != null;
    }

    public static class ProxyAdapter extends TaskProxyBase {

        private ProxyAdapter() {
            super(0, null);
        }

        @Override
        protected void onStart(final GlobalConfig globalConfig) {
        }

        @CallSuper
        @Override
        protected void syncConfig(final GlobalConfig globalConfig) {
            // Applies only when the config's max version does not exceed this controller's
            // version. Platform 1 gets setEnv(false, false); any other platform gets setEnv(true,
            // false).
            if (globalConfig.getMaxVersion() <= this.getVersion()) {
                if (GlobalConfig.getInstance().getPlatform() == 1) {
                    ClientManager.getInstance().setEnv(false, false);
                } else {
                    ClientManager.getInstance().setEnv(true, false);
                }
            }
        }

        @Override
        protected void onFailure(final GlobalConfig globalConfig) {
            ensureInitialized(globalConfig.getContext());
        }

        @Override
        protected void onEnd(final GlobalConfig globalConfig) {
        }

        @Override
        protected List<BaseController> getChildren() {
            return null;
        }

        @Override
        public String getPrefix() {
            return "__Proxy_";
        }

        @CallSuper
        @Override
        public boolean handle(final GlobalConfig globalConfig) {
            ensureInitialized(globalConfig.getContext());
            // Returns true whatever ensureInitialized reports.
            return true;
        }
    }
}
