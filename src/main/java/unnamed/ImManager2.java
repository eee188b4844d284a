/*
 * Keeps one lazily built ImManager2 that sets up the shared IMClient and drives its session.
 * initialize configures and enables the client. login writes session info and then sends a JSON
 * token built from the current merchant and account. reconnectIfNeeded repeats login with the
 * stored business POI id. The listener methods and getClient all work on the same IMClient
 * singleton, using the two short ids that initialize passes in its config.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.im.model.to.MtBusinessInfoTO;
import com.sankuai.xm.im.ChatConfig;
import com.sankuai.xm.im.ClientConfig;
import com.sankuai.xm.im.IMClient;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;

public final class ImManager2 {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    private static final ValueProvider2<ImManager2> lazyInstance = LazyKt.lazy(LazyMode.SYNCHRONIZED, () -> new ImManager2());

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final ImManager2 getInstance() {
            return ImManager2.lazyInstance.getValue();
        }
    }

    /**
     * Private, so lazyInstance is the only place an instance is created.
     */
    private ImManager2() {
    }

    @NotNull
    public static final ImManager2 getInstance() {
        return companion.getInstance();
    }

    /**
     * Builds a JSON object with tenantId, poiId and accountId, logs it, and passes the same string
     * as both arguments to sendTextMessage. Its JSONException surfaces through login's
     * sneakyThrow.
     */
    private final void setImAppToken() throws JSONException {
        JSONObject json = new JSONObject();
        RuntimeEnv.Companion runtimeEnv = RuntimeEnv.Companion;
        MerchantTO currentMerchant = runtimeEnv.getInstance().getCurrentMerchant();
        // With no current merchant the value is null, and org.json's put with a null value removes
        // the key, so the token then lacks tenantId (and poiId below).
        json.put("tenantId", currentMerchant == null ? null : currentMerchant.getTenantId());
        MerchantTO currentMerchant2 = runtimeEnv.getInstance().getCurrentMerchant();
        json.put("poiId", currentMerchant2 == null ? null : currentMerchant2.getPoiId());
        json.put("accountId", UserCenter.getInstance2().getAccountId());
        String token = json.toString();
        ELog.warn("IM_ImManager", "setImAppToken token: " + token);
        IMKitManager.getInstance().sendTextMessage(token, token);
    }

    /**
     * Logs in again only while the connection client is not closed and business info exists. The
     * passport is the MDC POI id as text, so an id of 123 becomes "123".
     */
    public final void reconnectIfNeeded() {
        BaseWtController connectionClient = getClient().getConnectionClient();
        if (!connectionClient.isClosed()) {
            MtBusinessInfoTO businessInfo = BusinessInfoHolder.Companion.getInstance().getBusinessInfo();
            if (businessInfo != null) {
                login(String.valueOf(businessInfo.getMdcPoiId()));
            }
        }
    }

    /**
     * Session info (merchant number and login token as JSON) is updated before the app token is
     * sent. Any throwable, checked or not, propagates unchanged so callers need no throws clause.
     */
    public final void login(@NotNull String passport) {
        try {
            JSONObject extra = new JSONObject();
            extra.put("merchantNo", RuntimeEnv.Companion.getInstance().getMerchantNo());
            extra.put("token", RuntimeEnv.Companion.getInstance().getLoginToken());
            String ext = extra.toString();
            IMKitManager.getInstance().updateSessionInfo(passport, ext);
            setImAppToken();
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only satisfies the compiler's flow check.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses the release environment and ids 1001 and 1025, the same ids the listener methods
     * register on. A new ProxyHttpClientFactory is mapped for public and group chat. The
     * connection is enabled and the client made active only after init.
     */
    public final void initialize(@NotNull Context context) {
        ClientConfig config = new ClientConfig();
        config.setEnv(EnvType.ENV_RELEASE);
        config.setShortIds(SetUtilsKt.setOf(new Short[]{(short) 1001, (short) 1025}));
        config.setProxyMap(MapsKt.linkedMapOf(PairFactory.of(ChatConfig.ChatType.PUB_CHAT, new ChatConfig.ProxyHttpClientFactory()), PairFactory.of(ChatConfig.ChatType.GROUP_CHAT, new ChatConfig.ProxyHttpClientFactory())));
        IMKitManager.getInstance().init(context, (short) 78, 0, config);
        IMClient.getInstance().getConnectionClient().setEnabled(true);
        IMClient.getInstance().setActive(true);
    }

    /**
     * Registers one listener under both ids, so removeListener must receive the same instance to
     * undo both registrations.
     */
    public final void addListener(@NotNull IMClient.MessageListener listener) {
        getClient().registerListener((short) 1001, listener);
        getClient().registerListener((short) 1025, listener);
    }

    public final void removeListener(@NotNull IMClient.MessageListener listener) {
        getClient().unregisterListener((short) 1001, listener);
        getClient().unregisterListener((short) 1025, listener);
    }

    @NotNull
    public final IMClient getClient() {
        // Fetched anew on every call rather than cached in a field.
        IMClient client = IMClient.getInstance();
        return client;
    }

    /**
     * Only clears IMKitManager sessions; the enabled and active flags set in initialize are left
     * as they are.
     */
    public final void disconnect() {
        IMKitManager.getInstance().clearSessions();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
