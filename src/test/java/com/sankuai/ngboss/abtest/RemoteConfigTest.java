package com.sankuai.ngboss.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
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

/**
 * A/B tests and Horn after log-in, through the environment switch: the main screen asks the stand-in for its
 * treatments and the MSI API rms_abtest_rewrite answers the store's strategy from them; the monitor's Horn
 * settings come from the stand-in and its report switch decides.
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
        AppSession.logIn();

        // The home screen's query: the store's tenant is in rms-goods-zhengbao, so its strategy is s1.
        AppSession.waitUntil(() -> server.requests().contains("POST /erpabtest-api/v2/abtest/calculate-treatments"));
        ABTestBridgeMsi msi = new ABTestBridgeMsi();
        GetABParam param = new GetABParam();
        param.key = "rms-goods-zhengbao";
        AppSession.waitUntil(() -> "s1".equals(msi.msiGetABSync(param, null).data));
        assertEquals("s1", msi.msiGetABSync(param, null).data);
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

        // Horn: the monitor's first report fetches its settings from the stand-in, whose switch turns reporting off.
        AppSession.waitUntil(() -> server.requests().contains("GET /horn/v1/modules/rms_monitor_config")
                && !RmsMonitor.getInstance().getCloudConfig().isReportEnabled());
        assertTrue(server.requests().contains("GET /horn/v1/modules/rms_monitor_config"));
        assertFalse(RmsMonitor.getInstance().getCloudConfig().isReportEnabled());
    }
}
