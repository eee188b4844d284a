package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.MrnDishChooseActivity;
import com.sankuai.ngboss.mainfeature.patrol.RMSVideoView;
import com.sankuai.ngboss.mainfeature.patrol.RMSVideoViewManager;
import com.sankuai.ngboss.mainfeature.smart.view.SmartTableActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * The app's own RN modules (MEPPackageInterface), called from an RN page by the names its JS uses: the native
 * bridge's runtime data, the dish chooser, smart support's full-screen table, the image pick (RN and the
 * boss_image_bridge MSI API), the upload of a picture by its address, the video-patrol player view, the gateway to the shared bridge
 * methods (MRNMsiBridge), the debug method that clears the app's key-value store.
 */
@RunWith(RobolectricTestRunner.class)
public class RnBridgeTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void appModulesAnswerTheirPage() throws Exception {
        AppSession.logIn();
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage page = new JsPage(mrn);

        // The runtime data the page reads comes from the log-in and the chosen store.
        page.call("rn:MEPNativeMrnBridge.getEnvDataStd", "[0]");
        assertTrue(page.last(), page.last().contains("merchantNo=HQ70001") && page.last().contains("userId=880001"));

        // The RN page's gateway to the shared bridge methods: a registered method answers, an unknown one gets 404,
        // and a method that answers only at once gets 400 when it is called for a callback.
        page.call("rn:MRNMsiBridge.syncCall", "{\"scope\":\"default\",\"type\":\"return\",\"name\":\"getUserInfo\"}");
        assertTrue(page.last(), page.last().contains("code=200") && page.last().contains("\"merchantNo\":\"HQ70001\""));
        page.call("rn:MRNMsiBridge.asyncCall", "{\"scope\":\"default\",\"type\":\"callback\",\"name\":\"noSuchApi\",\"callbackId\":\"c1\"}");
        assertTrue(page.last(), page.last().contains("callbackId=c1, code=404"));
        page.call("rn:MRNMsiBridge.asyncCall", "{\"scope\":\"default\",\"type\":\"callback\",\"name\":\"getUserInfo\",\"callbackId\":\"c2\"}");
        assertTrue(page.last(), page.last().contains("callbackId=c2, code=400"));

        // The dish chooser opens with the chosen dishes reduced to their ids.
        page.call("rn:MEPMRNDishBridge.openChooseDishPageWithParamStd", "[0, {\"limitCount\":3,\"selected\":[{\"goodsId\":11,\"name\":\"x\"}]}]");
        AppSession.idle();
        Intent chooser = shadowOf(mrn).getNextStartedActivity();
        assertEquals(MrnDishChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getStringExtra("data"), chooser.getStringExtra("data").contains("\"selected\":[\"11"));

        page.call("rn:MEPMRNSmartSupportBridge.showFullScreenBusinessTableStd", "[0, \"{\\\"rows\\\":[]}\"]");
        AppSession.idle();
        Intent table = shadowOf(mrn).getNextStartedActivity();
        assertEquals(SmartTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("{\"rows\":[]}", table.getStringExtra("tableData"));

        // The image pick starts with the picker's own notice and choice.
        page.call("rn:MEPNativeMrnBridge.pickImageAndUploadStd", "[2, \"{}\", \"图片空间\"]");
        AppSession.idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice != null && choice.isShowing());
        assertTrue(AppSession.texts(choice.getWindow().getDecorView()).contains("传图须知"));
        choice.dismiss();

        // A picture from an address is fetched and uploaded under the business API's token; its new address comes back.
        String picture = new java.io.File("src/main/res/mipmap/arrow_left.png").getAbsolutePath();
        page.call("rn:MEPNativeMrnBridge.uploadCloudPicStd", "[0, \"" + picture + "\"]");
        AppSession.waitUntil(() -> page.last().contains("/venus/image/"), 8000);
        assertTrue(page.last(), page.last().startsWith("success [[{\"type\":\"1\",\"url\":\"" + AppSession.server.url() + "/venus/image/"));
        assertTrue(AppSession.server.requests().contains("GET /admin/api/v1/cashier/images/ba-token"));

        // The video-patrol player: the registered view manager makes its view, and a play command reaches the player,
        // whose engine (none in this build) reports the stream as unplayable.
        ReactApplicationContext rc = (ReactApplicationContext) ((MRNBaseActivity) mrn).I4().getCurrentReactContext();
        ViewManager manager = null;
        for (ReactPackage pack : MRNBaseActivity.builderPackages()) {
            for (ViewManager candidate : pack.createViewManagers(rc)) {
                manager = "RMSVideoViewManager".equals(candidate.getName()) ? candidate : manager;
            }
        }
        Method create = ViewManager.class.getDeclaredMethod("createViewInstance", ThemedReactContext.class);
        create.setAccessible(true);
        RMSVideoView video = (RMSVideoView) create.invoke(manager, new ThemedReactContext(rc, mrn));
        ((RMSVideoViewManager) manager).setVideoUrl(video, "rtmp://camera.example/live/1");
        manager.receiveCommand(video, (int) manager.getCommandsMap().get("videoPlay"), null);
        AppSession.waitUntil(() -> ShadowLog.getLogsForTag("RiverRunPlayer").stream().anyMatch(l -> l.msg.contains("onError what: -1010")));
        assertTrue(ShadowLog.getLogsForTag("RiverRunPlayer").stream().anyMatch(l -> l.msg.contains("onError what: -1010")));

        // The image bridge's pick opens the picker on the album; its delete answers a missing file with its error.
        page.call("msi:boss_image_bridge.pickSingleImageAndUpload", "{\"source\":\"album\",\"clipEnabled\":false}");
        AppSession.waitUntil(() -> shadowOf(mrn).peekNextStartedActivity() != null);
        assertEquals(ImagePickActivity.class.getName(), shadowOf(mrn).getNextStartedActivity().getComponent().getClassName());
        page.call("msi:boss_image_bridge.deleteLocalPhoto", "{\"filePath\":\"/no/such.jpg\"}");
        AppSession.waitUntil(() -> page.last().startsWith("fail"));
        assertEquals("fail 10002 [FILE_NOT_FOUND] 文件不存在: /no/such.jpg", page.last());

        // The debug method that clears the app's key-value store empties it.
        unnamed.StorageProvider.getInstance().putString("rn_bridge_probe", "kept");
        page.call("rn:MEPNativeMrnBridge.invokeDebugMethod", "{\"actionName\":\"clearCIPCache\"}");
        assertEquals("success true", page.last());
        assertEquals(null, unnamed.StorageProvider.getInstance().getString("rn_bridge_probe", null));
    }
}
