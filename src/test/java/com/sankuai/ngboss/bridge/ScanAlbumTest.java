package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.widget.GridView;

import com.meituan.sankuai.ImagePicker.views.CropImageActivity;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.StartApp;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ViewIds9;

/**
 * A web page's scan with the album shown: the scanner's album button opens the picker over the device's pictures;
 * a tapped picture is cropped, and the scanner decodes the crop. A picture without a code shows 扫描失败! and the
 * scanner stays; a QR code's text answers the page. A picture that an RN page saves to the album is one of them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAlbumTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void albumPictureIsDecodedForThePage() throws Exception {
        // The device's gallery: a QR code of https://example.com/scanned and a blank picture.
        File gallery = new File(Files.createTempDirectory("gallery").toFile(), "pictures");
        System.setProperty("start.gallery", gallery.getPath());
        Robolectric.buildContentProvider(StartApp.Gallery.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppSession.logIn();
        // Smart support's save (an RN page's) stores a picture, 48x48, in the album.
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage rn = new JsPage(mrn);
        rn.call("rn:MEPMRNSmartSupportBridge.savePicTToAlbumStd", "[0, \"" + new File("src/main/res/mipmap/arrow_left.png").getAbsolutePath() + "\"]");
        AppSession.waitUntil(() -> rn.last() != null, 8000);
        assertEquals("success [true]", rn.last());

        Activity web = AppSession.open("erpbosspro://erp.vendor.example/webview?url=https://example.com/page");
        JsPage page = new JsPage(web);
        page.call("knb:scanQRCode", "{\"isShowAlbum\":true,\"title\":\"扫码\"}");
        ShadowActivity.IntentForResult scan = shadowOf(web).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();

        List<String> album = pick(capture, "blank.png");
        // The saved picture is listed first (the newest), a file of the gallery's folder with the picture's bounds.
        assertEquals(3, album.size());
        assertTrue(album.toString(), album.get(0).matches(Pattern.quote(gallery.getAbsolutePath()) + "/\\d+\\.jpg 48x48"));
        AppSession.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("扫描失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());

        pick(capture, "qr.png");
        AppSession.waitUntil(capture::isFinishing);
        shadowOf(web).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("success {\"data\":\"https:\\/\\/example.com\\/scanned\",\"status\":\"success\"}", page.last());

        secondFailedScanAnswersOnce(web, page);

        // A code whose text holds quotes reaches the page as that text.
        page.call("knb:scanQRCode", "{\"title\":\"扫码\"}");
        scan = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "{\"table\":\"A1\"}"));
        assertEquals("success {\"data\":\"{\\\"table\\\":\\\"A1\\\"}\",\"status\":\"success\"}", page.last());
    }

    /**
     * A second scan that the user leaves without a code answers the page once with 未扫描到结果; the first scan's
     * handler, which had its answer, gives none.
     */
    private static void secondFailedScanAnswersOnce(Activity web, JsPage page) throws Exception {
        int before = page.answers.size();
        page.call("knb:scanQRCode", "{\"title\":\"扫码\"}");
        ShadowActivity.IntentForResult scan = shadowOf(web).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        capture.onBackPressed();
        AppSession.waitUntil(capture::isFinishing);
        shadowOf(web).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppSession.idle();
        List<String> answers = page.answers.subList(before, page.answers.size());
        assertEquals(answers.toString(), 1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("fail ") && answers.get(0).contains("未扫描到结果"));
    }

    /**
     * Taps the album button, the named picture in the picker, then 选择 in the crop page; returns the pictures that the
     * picker listed, in its order ("PATH WIDTHxHEIGHT").
     */
    private static List<String> pick(Activity capture, String picture) {
        capture.findViewById(ViewIds9.ng_boss_qrcode_choose_from_album).performClick();
        Activity picker = Robolectric.buildActivity(ImagePickActivity.class, started(ImagePickActivity.class)).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        AppSession.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        Cursor pictures = ((CursorAdapter) grid.getAdapter()).getCursor();
        List<String> listed = new ArrayList<>();
        for (int i = 0; pictures.moveToPosition(i); i++) {
            listed.add(pictures.getString(pictures.getColumnIndex("_data")) + " " + pictures.getInt(pictures.getColumnIndex("width"))
                    + "x" + pictures.getInt(pictures.getColumnIndex("height")));
        }
        int row = 0;
        while (pictures.moveToPosition(row) && !pictures.getString(pictures.getColumnIndex("_data")).endsWith(picture)) {
            row++;
        }
        // The grid's first cell takes a photo; row N of the pictures is cell N + 1.
        grid.getChildAt(row + 1).findViewById(R.id.image).performClick();
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, started(CropImageActivity.class)).setup().get();
        AppSession.idle();
        crop.findViewById(R.id.tv_choose).performClick();
        AppSession.waitUntil(crop::isFinishing);
        return listed;
    }

    /** The intent that starts the Activity, once the app has started it (other starts, e.g. the camera's permission request, pass by). */
    private static Intent started(Class<? extends Activity> activity) {
        Intent[] next = new Intent[1];
        AppSession.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && activity.getName().equals(next[0].getComponent() == null ? null : next[0].getComponent().getClassName()));
        return next[0];
    }
}
