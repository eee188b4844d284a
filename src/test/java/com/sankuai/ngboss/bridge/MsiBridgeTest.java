package com.sankuai.ngboss.bridge;

import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.MrnDishChooseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's MSI APIs, called from an RN page by the names its JS uses, through the IMsiApi registration: log out,
 * upgrade check, storage, the service entry, A/B (its error answer on a missing key), the dish chooser, the account
 * bridge, WeChat's bind information and unbind (the stand-in's binding), the fingerprint, shortcut, log-in state,
 * step and network status APIs, Bluetooth and the camera component.
 */
@RunWith(RobolectricTestRunner.class)
public class MsiBridgeTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void msiApisAnswerTheirPage() throws Exception {
        AppSession.logIn();
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage page = new JsPage(mrn);

        page.call("msi:rms_update_host_app_rewrite.updateHostApp", "{}");
        AppSession.idle();
        assertEquals("当前应用已经是最新版本", ShadowToast.getTextOfLatestToast());

        page.call("msi:rms_runtime.setRmsStorageSync", "{\"key\":\"rk\",\"value\":\"rv\"}");
        page.call("msi:rms_runtime.getRmsStorageSync", "{\"key\":\"rk\"}");
        assertEquals("return \"rv\"", page.last());

        page.call("msi:rms_runtime.serviceEntry", "{\"show\":true,\"typeCode\":1}");
        assertTrue(page.last(), page.last().contains("\"isMrnBundleContainerActivity\":true"));

        page.call("msi:rms_abtest_rewrite.getAB", "{}");
        assertEquals("fail 29999 key参数不存在", page.last());

        page.call("msi:rms_dish.openChooseDishPage", "{\"limitCount\":3}");
        Intent chooser = shadowOf(mrn).getNextStartedActivity();
        assertEquals(MrnDishChooseActivity.class.getName(), chooser.getComponent().getClassName());

        // The account bridge answers its caller (the request's failure included).
        int before = page.answers.size();
        page.call("msi:rms_account.checkSigned", "{\"interCode\":\"86\",\"phone\":\"13800000000\",\"smsCode\":\"1234\"}");
        waitUntil(() -> page.answers.size() > before);
        assertTrue(page.answers.toString(), page.answers.size() > before);

        // WeChat: the account's binding is read, unbound through the stand-in, and read again as unbound.
        page.call("msi:IMsiGetWXAuthInfoInterface.getWXAuthInfo", "{}");
        waitUntil(() -> page.last().contains("\"code\""));
        assertEquals("success {\"nickName\":\"店长微信\",\"code\":\"bound\"}", page.last());
        int beforeUnbind = page.answers.size();
        page.call("msi:wxAccount.unbindWXAccount", "{}");
        waitUntil(() -> page.answers.size() > beforeUnbind);
        assertTrue(page.last(), page.last().startsWith("success"));
        page.call("msi:IMsiGetWXAuthInfoInterface.getWXAuthInfo", "{}");
        waitUntil(() -> page.last().contains("unbound"));
        assertEquals("success {\"nickName\":\"\",\"code\":\"unbound\"}", page.last());
        // A second unbind has nothing to unbind: the bridge answers its failure code.
        page.call("msi:wxAccount.unbindWXAccount", "{}");
        waitUntil(() -> page.last().startsWith("fail"));
        assertEquals("fail 62002 该账号未绑定微信", page.last());
        // Binding needs the WeChat app, which this host lacks: the caller gets the failure to get a code.
        page.call("msi:IMsiGetWXAuthInfoInterface.bindWXAccount", "{}");
        assertEquals("fail 61004 获取微信code失败，请重试", page.last());

        // Device and host APIs: the risk-control fingerprint, a shortcut not yet on the desktop, the passport
        // session (the app's own log-in leaves it empty) and the step counter without the motion permission.
        page.call("msi:mtfingerprint.getRiskControlFingerprint", "{}");
        assertTrue(page.last(), page.last().startsWith("success {\"fingerprint\":\""));
        page.call("msi:addPinShortcutApi.queryShortcut", "{\"id\":\"s1\",\"label\":\"桌台\",\"target\":\"erpbosspro://erp.vendor.example/tableManage\",\"shortcutType\":1}");
        assertEquals("success {\"isExist\":false}", page.last());
        page.call("msi:user.checkSessionSync", "{}");
        assertEquals("return {\"isLogin\":false}", page.last());
        page.call("msi:msi_step.getUserStepCount", "{\"_mt\":{\"sceneToken\":\"t\"}}");
        assertTrue(page.last(), page.last().startsWith("fail 401"));
        // The network status: connected, by the platform's active network.
        page.call("msi:network.status.getNetworkStatus", "{\"_mt\":{\"sceneToken\":\"t\"}}");
        assertTrue(page.last(), page.last().startsWith("success {\"isConnected\":true"));

        // Bluetooth: a state query before the adapter is opened is refused by the API's own check; opening finds no
        // adapter on this host. The web-rendered camera component is made for its page (no camera is opened here).
        page.call("msi:blueTooth.getBluetoothAdapterState", "{\"_mt\":{\"sceneToken\":\"t\"}}");
        assertTrue(page.last(), page.last().startsWith("fail 10000"));
        page.call("msi:blueTooth.openBluetoothAdapter", "{\"_mt\":{\"sceneToken\":\"t\"}}");
        assertTrue(page.last(), page.last().startsWith("fail 10001"));
        page.call("msi:MSIWebRenderCameraView.camera", "{\"mode\":\"scan\",\"_mt\":{\"sceneToken\":\"t\"}}");
        assertEquals("success null", page.last());

        page.call("msi:rms_bizlogout_rewrite.bizLogout", "{}");
        assertEquals("success {\"message\":\"success\",\"code\":0}", page.last());
    }
}
