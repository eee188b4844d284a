/*
 * Singleton module that connects the IM UI layer to a TaskProxyBase lifecycle. init fills the
 * shared GlobalConfig and starts module initialisation, and getSubModules names IMUIManager as the
 * only child. Session calls are forwarded to the IMUIManager singleton. Message sending depends on
 * whether the module is ready and initialised, and login state is read from IMClient.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.xm.im.ClientConfig;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;

import java.util.List;

public class IMKitManager extends TaskProxyBase {

    private static volatile IMKitManager instance;

    /**
     * Double-checked locking on a volatile field creates the single instance. prepare() still runs
     * on every call, not just the first.
     */
    public static IMKitManager getInstance() {
        if (instance == null) {
            synchronized (IMKitManager.class) {
                if (instance == null) {
                    instance = new IMKitManager();
                }
            }
        }
        instance.prepare();
        return instance;
    }

    /**
     * All four lifecycle hooks are empty, so this module adds no steps of its own to those phases.
     */
    @Override
    protected void onConfigure(GlobalConfig globalConfig) {
    }

    @Override
    protected void onPreInit(GlobalConfig globalConfig) {
    }

    @Override
    protected void onInit(GlobalConfig globalConfig) {
    }

    @Override
    protected void onPostInit(GlobalConfig globalConfig) {
    }

    public boolean init(Context context, short platform, int appId, ClientConfig config) {
        // A null config selects ENV_RELEASE and is still stored as the ClientConfig extra. These
        // builder calls must finish before initModule reads the same GlobalConfig.
        GlobalConfig.getInstance()
                .setContext(context)
                .setPlatform(platform)
                .setSdkType(appId)
                .setEnv(null == config? EnvType.ENV_RELEASE:config.getEnv())
                .putExtra(ClientConfig.class, config);
        return initModule(GlobalConfig.getInstance());
    }

    /**
     * 启动一个session
     */
    public int startSession(Context context, @NonNull SessionId sessionId, SessionProvider sessionProvider, SessionParams params) {
        return IMUIManager.getInstance().startSession(context, sessionId, sessionProvider, params);
    }

    public void updateSessionInfo(String serviceName, String token) {
        IMUIManager.getInstance().updateSessionInfo(serviceName, token);
    }

    public void clearSessions() {
        IMUIManager.getInstance().clearSessions();
    }



    public void sendTextMessage(String serviceName, String text) {
        // The message is dropped silently when the module is not ready. When it is ready but not
        // yet initialised, nothing is sent and the arguments are only written to GlobalConfig.
        if (!isReady()) {
            return;
        }
        if (isInitialized()) {
            Controller.getInstance().sendTextMessage(serviceName, text);
        } else {
            GlobalConfig.getInstance().setToken(serviceName).setServiceName(text);
        }
    }

    public void setEnvironment(EnvType env) {
        IMUIManager.getInstance().setEnvironment(env);
    }

    public boolean isLoggedIn() {
        // A null login state counts as logged out.
        if (IMClient.getInstance().getLoginState() == null) {
            return false;
        }
        return IMClient.getInstance().getLoginState().isLoggedIn();
    }

    @Deprecated
    public boolean isReady() {
        return isModuleReady();
    }

    private IMKitManager() {
        super(6);
    }

    @Override
    protected List<BaseController> getSubModules() {
        return CollectionUtils4.listOf(
                new BaseController[]{IMUIManager.getInstance()});
    }

    @Override
    public String getModuleName() {
        return "IMKit";
    }


}
