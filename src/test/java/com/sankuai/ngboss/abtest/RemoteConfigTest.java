package com.sankuai.ngboss.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.epassport.base.horn.EpassportHornConfig;
import com.meituan.msi.api.abtest.GetABParam;
import com.meituan.msi.api.abtest.GetABResponse;
import com.sankuai.ng.business.common.monitor.RmsMonitor;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.msi.abtest.ABTestBridgeMsi;
import com.sankuai.ngboss.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import unnamed.ContainerBridge;
import unnamed.RmsBossHomeGrayManager;

/**
 * A/B tests and Horn after log-in, through the environment switch: the main screen asks the stand-in for its
 * treatments and the MSI API rms_abtest_rewrite answers the store's strategy from them, the log-in's grey query
 * caches the MRN-home switch from the business API's treatments; the monitor's Horn
 * settings come from the stand-in and its report switch decides, and the account SDK's downgrade switch comes from
 * the stand-in's Horn module through the Horn client.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void treatmentsAndHornSettingsComeFromTheStandIn() throws Exception {
        server = StubServer.start();
        JsonObject monitor = server.data().area("remote-config").getAsJsonObject("horn")
                .getAsJsonObject("rms_monitor_config");
        monitor.addProperty("rms_monitor_is_report", false);
        server.data().area("remote-config").getAsJsonObject("horn").getAsJsonObject("epassport_common")
                .getAsJsonObject("ep_customer_find_account").addProperty("androidOpen", true);
        server.data().area("remote-config").getAsJsonObject("experiments").getAsJsonObject("rms-goods-zhengbao")
                .getAsJsonArray("tenants").add("70001");
        server.data().area("remote-config").getAsJsonObject("experiments").add("web_boss-home-mrn",
                new JsonParser().parse("{\"tenants\": [\"70001\"], \"strategy\": \"s1\", \"otherStrategy\": \"\"}"));
        AppSession.logIn();

        // The home screen's query: the store's tenant is in rms-goods-zhengbao, so its strategy is s1.
        AppSession.waitUntil(() -> server.requests().contains("POST /erpabtest-api/v2/abtest/calculate-treatments"));
        ABTestBridgeMsi msi = new ABTestBridgeMsi();
        GetABParam param = new GetABParam();
        param.key = "rms-goods-zhengbao";
        AppSession.waitUntil(() -> "s1".equals(msi.msiGetABSync(param, null).data));
        assertEquals("s1", msi.msiGetABSync(param, null).data);
        // The log-in's grey query (the business API's calculate-treatments) caches the store's MRN-home switch.
        AppSession.waitUntil(RmsBossHomeGrayManager.INSTANCE::isMrnHomeHit);
        assertTrue(RmsBossHomeGrayManager.INSTANCE.isMrnHomeHit());
        // Asked for one key, a page gets the strategy of its tenant: not in rms-portal's list.
        Object[] answer = new Object[1];
        param.key = "rms-portal";
        msi.msiGetAB(param, (ContainerBridge) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ContainerBridge.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("on")) {
                        answer[0] = args[0];
                    }
                    return null;
                }));
        AppSession.waitUntil(() -> answer[0] != null);
        assertTrue(String.valueOf(answer[0]), answer[0] instanceof GetABResponse);
        assertEquals("s0", ((GetABResponse) answer[0]).data);
        // The synchronous call answers the strategy of the key it is asked for, not that of rms-goods-zhengbao.
        assertEquals("s0", msi.msiGetABSync(param, null).data);

        // Horn: the monitor's first report fetches its settings from the stand-in, whose switch turns reporting off.
        AppSession.waitUntil(() -> server.requests().contains("GET /horn/v1/modules/rms_monitor_config")
                && !RmsMonitor.getInstance().getCloudConfig().isReportEnabled());
        assertTrue(server.requests().contains("GET /horn/v1/modules/rms_monitor_config"));
        assertFalse(RmsMonitor.getInstance().getCloudConfig().isReportEnabled());

        // Horn client: the account SDK registered epassport_common at its start; the stand-in's switch, turned on
        // above, sends the find-account pages to their downgraded flow (off by default and in the data file).
        AppSession.waitUntil(() -> EpassportHornConfig.isDowngraded(AppSession.main.get(), "ep_customer_find_account"));
        assertTrue(EpassportHornConfig.isDowngraded(AppSession.main.get(), "ep_customer_find_account"));
        assertTrue(server.requests().contains("GET /horn/v1/modules/epassport_common"));
    }
}
