/*
 * Runs the QR and AR scan screen on top of QRScanActivity. onCreate sets up the window and the
 * camera-token scan config, then ScanIntentParser reads the launch arguments, and onData stores
 * them in the fields that later steer decoding. Camera results arrive in onDecodeResult. Album
 * picks go through AlbumPickCallback and AlbumImageDecoder, and their results come back via
 * onImageDecoded. Both paths share the format filter and the scanPending latch before
 * ScanResultPresenter takes the result. A recognition-error dialog from onRefresh restarts
 * scanning through restartScanDelayed, which clears the latch.
 */
package com.meituan.android.scan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.edfu.mbar.view.QRScanActivity;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.scan.view.AlbumView;
import com.meituan.android.scan.view.FullScreenAnim;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.sankuai.ngboss.R;

import unnamed.ActivityResultTracker;
import unnamed.AlbumImageDecoder;
import unnamed.BitmapUtils;
import unnamed.DataListener;
import unnamed.DialogUtils;
import unnamed.DrawableIds15;
import unnamed.ImageDecodeCallback;
import unnamed.LoadingDialogHelper;
import unnamed.ProfileRecord;
import unnamed.RefreshListener;
import unnamed.ScanConfig;
import unnamed.ScanHostView;
import unnamed.ScanIntentParser;
import unnamed.ScanPrivacyTokens;
import unnamed.ScanResult;
import unnamed.ScanResultPresenter;
import unnamed.ScanUtils;
import unnamed.ScanView;
import unnamed.StatisticsEventFactory;
import unnamed.StringResources2;

public class ArSupportCaptureActivity extends QRScanActivity implements ImageDecodeCallback, ScanHostView, RefreshListener, ScanView, DataListener {

    private TextView qrTipView;
    private ImageView flashlightButton;
    private ScanResultPresenter resultHandler;

    private String sourceTag;
    /**
     * Set from ProfileRecord.count in onData and passed unchanged to the presenter with each
     * accepted result.
     */
    private int scanMode;
    private boolean selected;
    /**
     * Passed, together with allowedFormats, to ScanUtils.isFormatAllowed to decide whether a
     * decoded format is accepted.
     */
    private boolean checkFormats;
    private long startTime;
    private long albumPickTime;
    /**
     * Set from ProfileRecord.checked and forwarded to the presenter alongside scanMode.
     */
    private boolean resultFlag;
    private ArrayList<String> allowedFormats;
    /**
     * Latch set when a result is handed to the presenter. Only restartScanDelayed clears it, so
     * later results are dropped until a restart.
     */
    private boolean scanPending;
    /**
     * Mirrors the state last returned by toggleFlashlight and is reset to false on every resume.
     */
    private boolean flashOn;

    /**
     * Keeps the last recognition-error dialog so onRefresh can tell whether one is still on
     * screen.
     */
    private AlertDialog recognitionErrorDialog;

    /**
     * Decodes album bitmaps with this activity as callback; it is released in onDestroy.
     */
    private AlbumImageDecoder captureManager;

    private LoadingDialogHelper loadingDialog;

    /**
     * Built on first use, so showLoading and hideLoading always act on the same helper.
     */
    private LoadingDialogHelper loadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        return loadingDialog;
    }

    @Override
    public void stopScanAnimation() {
        // fullScreenAnim is only assigned in initViews, so this guard covers a call made before
        // the views exist.
        if (fullScreenAnim != null) {
            fullScreenAnim.stopAnimation();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog().setLoading(true);
    }

    @Override
    public void hideLoading() {
        loadingDialog().setLoading(false);
    }

    @Override
    public void onImageLoadFailed() {
        // Shown when the picked album image cannot be loaded; onNoQrCodeFound below handles an
        // image that loads but holds no code.
        DialogUtils.showMessageDialog(this, getString(StringResources2.qrcode_dialog_msg_load_fail), getString(StringResources2.qrcode_dialog_btn_sure));
    }

    @Override
    public void onNoQrCodeFound() {
        DialogUtils.showMessageDialog(this, getString(StringResources2.qrcode_dialog_msg_no_qrcode), getString(StringResources2.qrcode_dialog_btn_sure));
    }

    @Override
    public void onData(ProfileRecord mv) {
        // A null record leaves every field at its default (0, false or null). albumVisible is read
        // by showViews on each resume.
        if (mv != null) {
            scanMode = mv.count;
            albumVisible = mv.visible;
            selected = mv.selected;
            checkFormats = mv.locked;
            sourceTag = mv.title;
            allowedFormats = mv.tags;
            resultFlag = mv.checked;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag and the scan config are applied before super.onCreate, so both are
        // already set when the base class starts.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From API 28 on, cutout mode NEVER keeps the window out of the display-cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(layoutParams);
        }
        setScanConfig(new ScanConfig.Builder().setSceneToken(ScanPrivacyTokens.getCameraToken()).build());
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // This activity is passed as the listener, and its onData receives the parsed
        // ProfileRecord.
        new ScanIntentParser(this).parseScanArgs(savedInstanceState, getIntent(), this);

        String pageInfoKey = AppUtil.generatePageInfoKey(this);
        // The page is named with the same cid that the click and view events below use, and
        // automatic PV/PD reporting is switched off for it.
        Statistics.resetPageName(pageInfoKey, "c_9y81noj");
        Statistics.disableAutoPV(pageInfoKey);
        Statistics.disableAutoPD(pageInfoKey);

        captureManager = new AlbumImageDecoder(this);
        resultHandler = new ScanResultPresenter(this);
        // albumView must already be set by initViews at this point, or the next line fails.
        albumListener = new AlbumPickCallback(this);
        albumView.setResultListener(albumListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mbar_ar_support_capture;
    }




    @Override
    protected void initViews(View rootView) {
        fullScreenAnim = (FullScreenAnim) rootView.findViewById(R.id.viewfinder_view);
        // The finder rectangle is computed once here and reused by the animation on every resume
        // and by layoutTipView.
        finderRect = computeFinderRect();
        fullScreenAnim.setFrame(finderRect);

        ((ImageView) rootView.findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flashlightButton = (ImageView) rootView.findViewById(R.id.iv_flashlight);
        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("type", "1001");
                StatisticsEventFactory.createClickEvent("b_group_o7oa0iw8_mc", extraParams).withCid("c_9y81noj").send();
                if(toggleFlashlight()){
                    AppUtil.generatePageInfoKey(this);
                }
            }
        });
        albumView = (AlbumView) findViewById(R.id.iv_album_view);
        // Devices without the camera.flash feature get no flashlight button.
        if (!getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            flashlightButton.setVisibility(View.GONE);
        }
        qrTipView = (TextView) rootView.findViewById(R.id.mlens_qr_tip);
        // Kept hidden until layoutTipView positions it below the finder in onResume.
        qrTipView.setVisibility(View.GONE);
    }

    // Finder area spans the full width, starting at 20.4% of the screen height and 46.5% of it high.
    public Rect computeFinderRect() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        Point screenSize = outSize;
        int leftOffset = 0;
        int h = screenSize.y;
        // Example on a 1080x1920 display: top = (int)(1920*0.204) = 391 and height =
        // (int)(1920*0.465) = 892, so the rect is (0, 391, 1080, 1283).
        int topOffset = (int) (h * 0.204);
        int right = leftOffset + screenSize.x;
        return new Rect(leftOffset, topOffset, right, topOffset + (int) (h * 0.465));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Album visibility is reapplied from the onData value and the finder animation restarts on
        // each resume.
        showViews();
        layoutTipView();
        // The flag and the icon are both reset to off, so they start out matching each other after
        // a resume.
        flashOn = false;
        flashlightButton.setImageResource(DrawableIds15.mlens_flashlight_off);
    }



    @Override
    public void onRefresh() {
        // Returns early while a previous error dialog is still showing, so repeated calls do not
        // stack dialogs.
        if (recognitionErrorDialog != null && recognitionErrorDialog.isShowing()) {
            return;
        }
        AlertDialog dialog = DialogUtils.createConfirmDialog(ArSupportCaptureActivity.this, this.getString(StringResources2.recognition_error), this.getString(StringResources2.dialog_positive),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        // Both dismissal paths restart scanning after 10 ms.
                        restartScanDelayed(10);
                    }

                    @Override
                    public void onClick() {
                        restartScanDelayed(10);
                    }
                });
        // The dialog has already been built at this point, but a finishing or destroyed activity
        // never shows it and sends no view event.
        if (this.isFinishing()) {
            return;
        }
        this.recognitionErrorDialog = dialog;
        recognitionErrorDialog.show();
        Map<String, Object> viewTags = new HashMap<>();
        viewTags.put("type", "1001");
        StatisticsEventFactory.createViewEvent("b_group_d2q8qas1_mv", viewTags).withCid("c_9y81noj").send();
    }

    private void showViews() {
        if (albumVisible) {
            albumView.setVisibility(View.VISIBLE);
        } else {
            albumView.setVisibility(View.GONE);
        }

        fullScreenAnim.setVisibility(View.VISIBLE);
        fullScreenAnim.startAnimation(finderRect);
    }

    /**
     * Clears the latch at once so the next decoded result is accepted. resumeScan is then posted
     * on a Handler bound to the calling thread's looper and is skipped if the activity is
     * finishing or destroyed by then.
     */
    private void restartScanDelayed(final int delayMillis) {
        scanPending = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ArSupportCaptureActivity.this.isFinishing()) {
                    ArSupportCaptureActivity.this.resumeScan();
                }
            }
        }, delayMillis);
    }

    /**
     * Places the tip 140 px below the finder's bottom edge. With the 1080x1920 example the bottom
     * is 1283, so topMargin becomes 1423. Without a finder rect the tip stays hidden.
     */
    private void layoutTipView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) qrTipView.getLayoutParams();

        if (finderRect == null) {
            return;
        }
        params.topMargin = finderRect.bottom + 140;
        qrTipView.setLayoutParams(params);
        qrTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageDecoded(ScanResult result) {
        // Album decodes take the same filter-and-latch path as camera results.
        onDecodeResult(result);
    }

    @Override
    public void onDecodeResult(ScanResult result) {
        if (result == null) {
            return;
        }
        String originalData = result.getText().trim();
        result.getFormat();
        // The format filter runs before the latch, so a rejected format never blocks the next
        // result.
        if (!ScanUtils.isFormatAllowed(checkFormats, allowedFormats, result.getFormatName())) {
            return;
        }
        // Ignore further results until the current one has been handled
        if (scanPending) {
            return;
        }
        scanPending = true;
        resultHandler.handleScanResult(scanMode, resultFlag, result);
    }

    @Override
    @TargetApi(value = 17)
    public boolean isFinishing() {
        // Also true once the activity is destroyed. isDestroyed needs API 17, hence the TargetApi.
        // onRefresh and the restart runnable rely on this.
        return super.isFinishing() || isDestroyed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        if (albumView != null) {
            // Forwards results so the album picker started from albumView can receive the chosen
            // image.
            albumView.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private AlbumPickCallback albumListener;
    private AlbumView albumView;

    protected boolean albumVisible;

    private Rect finderRect;
    private FullScreenAnim fullScreenAnim;

    public class AlbumPickCallback implements AlbumView.ResultListener2 {
        WeakReference<Activity> activityRef;

        AlbumPickCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onImageSelected(String path) {
            // Records the pick time, then decodes the image through a content resolver created
            // with the album privacy token. The decoder reports back through this activity's
            // ImageDecodeCallback methods.
            albumPickTime = System.currentTimeMillis();
            Bitmap bitmap = BitmapUtils.decodeUri(Privacy.createContentResolver(ArSupportCaptureActivity.this, ScanPrivacyTokens.getAlbumToken()), path);
            captureManager.decode(bitmap, ArSupportCaptureActivity.this);
        }

        @Override
        public void onFail(String msg) {

        }

    }

    @Override
    public boolean toggleFlashlight() {
        // The base class returns the new state. The description and icon then follow it, so while
        // the light is on the button is described as turning it off.
        boolean newFlashState = super.toggleFlashlight();
        flashlightButton.setContentDescription(getString(newFlashState ? StringResources2.mtscan_turn_off_flash_button : StringResources2.mtscan_turn_on_flash_button));
        flashlightButton.setImageResource(newFlashState ? DrawableIds15.mlens_flashlight_on : DrawableIds15.mlens_flashlight_off);
        flashOn = newFlashState;
        return newFlashState;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release: the result is set to RESULT_CANCELED before
        // finishing, and the event counts as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // The animation is stopped before super.onDestroy, and the album decoder is released after
        // it.
        stopScanAnimation();
        super.onDestroy();
        captureManager.release();
    }

}
