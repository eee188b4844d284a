package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.knb.R;
import com.sankuai.ngboss.mainfeature.downloadcenter.view.DownloadCenterActivity;
import com.sankuai.ngboss.mainfeature.knb.BizNativeWebActivity;
import com.sankuai.ngboss.share.ShareDialog;

import com.dianping.titans.utils.LocalIdUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.meituan.metrics.traffic.TrafficRecord;

import unnamed.TrafficMonitor;

/**
 * The web container opens from its link, and its page's bridge handlers (the service table's and those the app
 * registers at start) answer it: the enhance layer's eh.* work on the page's controller, the download centre opens, the QR scanner opens, the city is the app's default one when the phone can't be located, the passport's other-log-in and carrier handlers check their arguments, speech refuses a call without
 * its keys; a file is downloaded from the stand-in, a local video's first frame is taken, and both files are
 * deleted; the built-in share opens the share dialog, whose copy and cancel answer the page; a live page's traffic
 * counts as received or sent by its direction.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void webPageBridgesAnswer() throws Exception {
        // The user has let the app locate the phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppSession.logIn();
        Activity web = AppSession.open("erpbosspro://erp.vendor.example/webview?url=https://example.com/page");
        assertTrue(web.getClass().getName(), web instanceof BizNativeWebActivity);
        JsPage page = new JsPage(web);

        // The enhance layer's page controller: the page is shown, a move back past its first step is refused,
        // a move's transition plays.
        page.call("knb:eh.show", "{}");
        assertEquals("success {\"status\":\"success\"}", page.last());
        page.call("knb:eh.trans", "{\"step\":-1}");
        assertEquals("fail {\"status\":\"fail\",\"errorCode\":1003,\"errorMsg\":\"trans exception\"}", page.last());
        page.call("knb:eh.transComplete", "{\"dr\":1,\"useAnimation\":false}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("success {\"status\":\"success\"}", page.last());

        page.call("knb:paas.openDownloadCenter", "{}");
        assertEquals("success {\"data\":[\"success\"],\"status\":\"success\"}", page.last());
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(DownloadCenterActivity.class.getName(), opened.getComponent().getClassName());

        page.call("knb:scanQRCode", "{}");
        assertEquals(CaptureActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // A page's open-native link opens inside the app.
        web.sendBroadcast(new Intent("erpbosspro:openNativePage").putExtra("data", "{\"url\":\"erpbosspro://erp.vendor.example/native/allReport\"}"));
        AppSession.idle();
        assertEquals(web.getPackageName(), shadowOf(web).getNextStartedActivity().getPackage());

        // The passport's JS handlers check their arguments: an unknown log-in type, and a carrier log-in without
        // its parameters.
        page.call("knb:meituan.otherLoginType", "{\"loginType\":\"none\"}");
        assertEquals("fail {\"status\":\"fail\",\"errorCode\":-2,\"errorMsg\":\"login types must be wrong\"}", page.last());
        page.call("knb:meituan.showChinaOperatorLoginDialog", "{}");
        assertEquals("fail {\"status\":\"fail\",\"errorCode\":-3,\"errorMsg\":\"取号参数为空\"}", page.last());

        // The city: with no location fix the app's default city, 北京 with its id 1.
        int asked = page.answers.size();
        page.call("knb:getCityInfo", "{}");
        AppSession.waitUntil(() -> page.answers.size() > asked);
        assertTrue(page.last(), page.last().startsWith("success") && page.last().contains("\"cityId\":\"1\",\"cityName\":\"北京\""));

        page.call("knb:paas.speech", "{}");
        assertTrue(page.last(), page.last().startsWith("fail") && page.last().contains("appKey"));

        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // paas.downloadFile hands the download to the system's download service; the test plays that service
        // (fetches the address from the stand-in into the destination and reports it complete).
        File target = new File(web.getCacheDir(), "dl/answer.json");
        target.getParentFile().mkdirs();
        String url = AppSession.server.url() + "/api/v1/bridge/download-check";
        page.call("knb:paas.downloadFile", "{\"url\":\"" + url + "\",\"sceneToken\":\"t\",\"filePath\":\"" + target + "\"}");
        AppSession.idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download service numbers its requests from 0.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals(url, shadowOf(request).getUri().toString());
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        web.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppSession.idle();
        assertTrue(page.last(), page.last().startsWith("success"));
        assertEquals(target.getPath(), data(page.last()).getString("filePath"));
        assertTrue(new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).contains("\"code\":0"));

        // paas.getMediaFrame: the first frame of a local video (the platform's decoder is given one frame).
        File video = new File(web.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        int before = page.answers.size();
        page.call("knb:paas.getMediaFrame", "{\"videoId\":\"" + video + "\",\"sceneToken\":\"t\"}");
        AppSession.waitUntil(() -> page.answers.size() > before);
        String frameId = data(page.last()).getString("localId");
        File frame = new File(LocalIdUtils.getParam(frameId, "url"));
        assertTrue(frameId, frame.isFile() && frame.getName().endsWith(".png"));

        // paas.deleteFile deletes both; a call without a file is refused.
        page.call("knb:paas.deleteFile", "{\"localId\":\"" + frameId + "\"}");
        page.call("knb:paas.deleteFile", "{\"filePath\":\"" + target + "\"}");
        assertEquals("success {\"status\":\"success\"}", page.last());
        assertTrue(!frame.exists() && !target.exists());
        page.call("knb:paas.deleteFile", "{}");
        assertEquals("fail {\"status\":\"fail\",\"errorCode\":520,\"errorMsg\":\"filePath为空\"}", page.last());

        // The built-in share goes to the app's performer, which opens the share dialog; copying answers success.
        page.call("knb:share", "{\"title\":\"周报\",\"content\":\"本周营业额\",\"channel\":384}");
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ng_share_copy_container).performClick();
        AppSession.idle();
        assertTrue(page.last(), page.last().startsWith("success {\"status\":\"success\""));

        // A panel asking for no extra share method hides copying; cancelling answers failure.
        page.call("knb:share", "{\"title\":\"周报\",\"channel\":384,\"panel\":\"{\\\"needExtraShareMethod\\\":0}\"}");
        AppSession.idle();
        dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ng_share_copy_container).getVisibility());
        dialog.findViewById(R.id.ng_tv_share_dialog_cancel).performClick();
        AppSession.idle();
        assertTrue(page.last(), page.last().startsWith("fail {\"status\":\"fail\""));

        // A live page's traffic counts by its direction: 2048 bytes downloaded (direction 1), then 512 uploaded.
        List<TrafficRecord> records = new CopyOnWriteArrayList<>();
        TrafficMonitor.getInstance().addListener(records::add);
        page.call("knb:mlive.liveNetFlowInfoReport", "{\"liveType\":\"flv\",\"dataLength\":2048,\"flowDirection\":1}");
        page.call("knb:mlive.liveNetFlowInfoReport", "{\"liveType\":\"flv\",\"dataLength\":512,\"flowDirection\":0}");
        assertTrue(page.last(), page.last().startsWith("success"));
        assertEquals(2, records.size());
        assertEquals(2048, records.get(0).rxBytes);
        assertEquals(0, records.get(0).txBytes);
        assertEquals(512, records.get(1).txBytes);
        assertEquals(0, records.get(1).rxBytes);
    }

    private static JSONObject data(String answer) throws Exception {
        return new JSONObject(answer.substring(answer.indexOf(' ') + 1)).getJSONObject("data");
    }
}
