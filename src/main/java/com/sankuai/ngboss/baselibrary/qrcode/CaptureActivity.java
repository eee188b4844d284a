/*
 * Runs a full-screen QR scan screen and returns the decoded text to the caller through setResult
 * under the RESULT key. Callers open it for a result with start or startFromFragment, which copy a
 * QRCodeBean into intent extras. onCreate reads those extras before building views, because the
 * scan config, the album button and the permission request all use them. Camera scans and scans of
 * a picked album image both end in onScanResult, which vibrates and then either shows a failure
 * toast or returns the text and finishes. A refused camera permission shows a tip, and dismissing
 * it closes the screen.
 */
package com.sankuai.ngboss.baselibrary.qrcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.edfu.mbar.view.QRScanView;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ngboss.baselibrary.qrcode.view.ViewfinderView;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import java.io.IOException;

import unnamed.BitmapLoader;
import unnamed.CollectionUtils6;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ImagePickerFactory;
import unnamed.LayoutRes5;
import unnamed.DrawableRes4;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import unnamed.PhotoPickHelper;
import unnamed.QrDecoder;
import unnamed.ScanConfig;
import unnamed.ScanResult;
import unnamed.SelectImageResult;
import unnamed.StringRes4;
import unnamed.StringUtils2;
import unnamed.ToggleState;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ViewIds9;
import unnamed.WindowUtilsKtKt;

public class CaptureActivity extends BaseActivity {

    private static final String CAPTURE_CONTENT_KEY = "capture_content";
    private static final String CAPTURE_TOKEN = "capture_token";
    public static final String RESULT = "result";
    private static final String CLOSE_AFTER_REDIRECT = "close_after_redirect";
    private static final String SHOW_ALBUM = "show_album";
    private static final String TITLE = "title";
    private static final String TOP_RIGHT_TITLE = "topRightTitle";
    private static final String TOP_RIGHT_DIRECT_URL = "topRightDirectUrl";

    /**
     * Used when the caller gives no scene token or an empty one; readIntentExtras falls back to
     * it.
     */
    private static final String DEFAULT_CAPTURE_TOKEN = "YOUR_SCENE_TOKEN";

    private QRScanView scanView;
    private String sceneToken = DEFAULT_CAPTURE_TOKEN;

    // view
    private ViewfinderView viewfinderView;
    TextView titleView;
    TextView rightTitleView;
    View albumButton;
    TextView lightStateText;
    ImageView lightStateIcon;
    View lightSwitch;
    /**
     * Set after adjustLightSwitchMargin has moved the light switch, so the move happens once.
     */
    boolean layoutAdjusted;

    /**
     * Filled from the close-after-redirect extra; only onTopRightClick reads it.
     */
    boolean finishAfterRedirect;
    boolean showAlbum;

    /**
     * Set true in onResume and not cleared anywhere in this class; vibrate2 checks it, so a result
     * arriving before the first onResume does not vibrate.
     */
    private boolean resumed;

    /**
     * With a null bean the intent has no extras, so the screen uses its defaults: the default
     * scene token, the default title, no album button and no top-right title. The bean's
     * handlerId, needResult and action are not copied.
     */
    public static void start(Activity act, int requestCode, QRCodeBean bean) {
        Intent intent = new Intent(act, CaptureActivity.class);
        if (null != bean) {
            intent.putExtra(CAPTURE_TOKEN, bean.getSceneToken());
            intent.putExtra(CAPTURE_CONTENT_KEY, bean.getTips());
            intent.putExtra(TITLE, bean.getTitle());
            intent.putExtra(TOP_RIGHT_TITLE, bean.getTopRightTitle());
            intent.putExtra(TOP_RIGHT_DIRECT_URL, bean.getTopRightDirectUrl());
            intent.putExtra(CLOSE_AFTER_REDIRECT, bean.isCloseAfterRedirect());
            intent.putExtra(SHOW_ALBUM, bean.isShowAlbum());
        }
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as start, but the request is started through the fragment, with the fragment's
     * activity as the context.
     */
    public static void startFromFragment(Fragment fragment, int requestCode, QRCodeBean bean) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        if (null != bean) {
            intent.putExtra(CAPTURE_TOKEN, bean.getSceneToken());
            intent.putExtra(CAPTURE_CONTENT_KEY, bean.getTips());
            intent.putExtra(TITLE, bean.getTitle());
            intent.putExtra(TOP_RIGHT_TITLE, bean.getTopRightTitle());
            intent.putExtra(TOP_RIGHT_DIRECT_URL, bean.getTopRightDirectUrl());
            intent.putExtra(CLOSE_AFTER_REDIRECT, bean.isCloseAfterRedirect());
            intent.putExtra(SHOW_ALBUM, bean.isShowAlbum());
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Vibrates for 200 ms, and only once resumed has been set.
     */
    private void vibrate2() {
        if (resumed) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final Window window = getWindow();
        // The feature request and flags are set on the window before super.onCreate; the content
        // view is set later, in initView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Colour 0 is fully transparent, and the layout flags above let the content draw behind
        // both bars.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);

        super.onCreate(savedInstanceState);
        // Must run before initView and the permission request, which read showAlbum and
        // sceneToken.
        readIntentExtras();
        initView();
        // Asks for the camera with the resolved scene token; the outcome goes to
        // onCameraPermissionResult.
        PermissionUtils.Companion
                .checkAndRequestPermission(this, "Camera", sceneToken,
                        false, this::onCameraPermissionResult
                );
    }

    @Override
    protected void onDestroy() {
        scanView.F();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanView.G();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanView.H();
        this.resumed = true;
    }

    public void onScanResult(ScanResult result) {
        vibrate2();
        String string = result.getText();

        // Null or empty text shows a toast and keeps the screen open, so the user can scan again.
        if (TextUtils.isEmpty(string)) {
            ToastUtils.show(this, "扫描失败!");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(RESULT, string);
        intent.putExtras(bundle);
        // The caller receives RESULT_OK with the text under the RESULT key in the extras.
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        finishAfterRedirect = intent.getBooleanExtra(CLOSE_AFTER_REDIRECT, false);
        showAlbum = intent.getBooleanExtra(SHOW_ALBUM, false);

        // The local variable shadows the field; a null or empty extra leaves the default token in
        // the field.
        String sceneToken = intent.getStringExtra(CAPTURE_TOKEN);
        this.sceneToken = StringUtils2.isEmpty(sceneToken) ? DEFAULT_CAPTURE_TOKEN : sceneToken;
    }

    private void initView() {
        setContentView(LayoutRes5.ng_boss_qrcode_act_capture);
        scanView = findViewById(ViewIds9.qr_scan_view);

        viewfinderView = findViewById(ViewIds9.ng_boss_qrcode_viewfinder_view);
        // The same centeredDialogRect feeds the scan rect in the config below, so the area that is
        // scanned matches the frame that is drawn.
        viewfinderView.setFrame(WindowUtilsKtKt.centeredDialogRect(this));

        titleView = findViewById(ViewIds9.ng_boss_qrcode_tv_title);
        rightTitleView = findViewById(ViewIds9.ng_boss_qrcode_tv_right_title);

        albumButton = findViewById(ViewIds9.ng_boss_qrcode_choose_from_album);
        albumButton.setVisibility(showAlbum ? View.VISIBLE : View.GONE);

        lightStateText = findViewById(ViewIds9.ng_boss_qrcode_light_state_text);
        lightStateIcon = findViewById(ViewIds9.ng_boss_qrcode_light_state_icon);
        lightSwitch = findViewById(ViewIds9.ng_boss_qrcode_open_or_close_light);

        ScanConfig config = new ScanConfig.Builder()
                .setSceneToken(sceneToken).setScanRect(
                        new RectF(
                                WindowUtilsKtKt.centeredDialogRect(this)
                        )
                ).build();
        scanView.setConfig(config);

        applyTitles();
        applyScanWarning();
        bindListeners();
        adjustLightSwitchMargin();
    }

    /**
     * Places the light switch 60 dp above the bottom of the scan area. For example, with density 2
     * and a scan area bottom at 1000 px, the top margin is 1000 - 120 = 880 px.
     */
    private void adjustLightSwitchMargin() {
        if (!layoutAdjusted) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lightSwitch
                    .getLayoutParams();
            params.topMargin = (int) (viewfinderView.getScanAreaBottom() - 60 * getResources()
                    .getDisplayMetrics().density);
            lightSwitch.setLayoutParams(params);
            layoutAdjusted = true;
        }
    }

    /**
     * Updates the light label and icon from scanView.C(). When it returns false, the label gets
     * the open-light text and the icon gets the close-light drawable; otherwise the close-light
     * text and the open-light drawable.
     */
    public void IfOpenLight(View view) {
        if (!scanView.C()) {
            this.lightStateText.setText(this.getString(StringRes4.ng_knb_str_open_light));
            this.lightStateIcon.setImageResource(DrawableRes4.ng_boss_qrcode_close_light);
        } else {
            this.lightStateText.setText(this.getString(StringRes4.ng_knb_str_close_light));
            this.lightStateIcon.setImageResource(DrawableRes4.ng_boss_qrcode_open_light);
        }
    }

    public void applyTitles() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        // A missing or empty title extra falls back to the default heading.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("扫描二维码");
        }
        String topRightTitle = intent.getStringExtra(TOP_RIGHT_TITLE);
        // The right title gets a click listener only when the extra is present and non-empty.
        if (!TextUtils.isEmpty(topRightTitle)) {
            rightTitleView.setText(topRightTitle);
            rightTitleView.setOnClickListener(this::onTopRightClick);
        }
    }

    private void applyScanWarning() {
        Intent intent = getIntent();
        if (null != intent) {
            String tips = intent.getStringExtra(CAPTURE_CONTENT_KEY);
            if (!TextUtils.isEmpty(tips)) {
                viewfinderView.setScanWarningContent(tips);
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void bindListeners() {
        // The listener's c override forwards to onScanResult, and its a override ignores the
        // ToggleState it receives.
        scanView.setOnHandleScanResult(new QRScanView.g() {
            @Override
            public void c(ScanResult success) {
                CaptureActivity.this.onScanResult(success);
            }

            @Override
            public void a(ToggleState state) {
            }
        });
        findViewById(ViewIds9.ng_boss_qrcode_tv_left_title).setOnClickListener(this::onBackClick);
        // Built once, with the scene token already resolved, and captured by the album click. It
        // asks for a 480 by 480 image with clipping, which makes handleImagePicked use the clip
        // URI.
        ImageParams params = ImagePickerFactory.newBuilder()
                .width(480)
                .height(480)
                .needClip(true)
                .sceneToken(sceneToken)
                .build();
        albumButton.setOnClickListener(view -> onAlbumClick(params, view));
    }

    private void onAlbumClick(ImageParams params, View view) {
        PhotoPickHelper.pickImage(params, result -> handleImagePicked(params, result));
    }

    private void handleImagePicked(final ImageParams params, SelectImageResult result) {
        // A cancelled or empty pick does nothing, and the camera scan stays active.
        if (result == null
                || CollectionUtils6.isCollectionEmpty(result.getSelectImageList())
        ) {
            return;
        }
        // Only the first selected image is scanned.
        ImageItem item = result.getSelectImageList().get(0);
        scanUri(params.isNeedClip() ? item.getClipUri() : item.getUri());
    }

    /**
     * Reads the image through a content resolver created with the scene token.
     */
    private void scanUri(Uri uri) {
        try {
            // Decoded text goes through onScanResult, the same as a camera scan. An IOException
            // while loading the bitmap shows the scan failure toast.
            QrDecoder.decode(BitmapLoader.loadSampledBitmap(Privacy.createContentResolver(this, sceneToken), uri),
                    this::onScanResult);
        } catch (IOException e) {
            ToastUtils.show(this, "扫描失败!");
        }
    }

    private void onTopRightClick(View view) {
        // When the flag is false, a tap on the right title does nothing.
        if (finishAfterRedirect) {
            finish();
        }
    }

    private void onPermissionDialogDismissed(DialogInterface dialog) {
        this.finish();
    }

    /**
     * When all permissions are granted, nothing further happens. Otherwise the tip is shown with
     * the request code, and its dismissal finishes the screen.
     */
    private void onCameraPermissionResult(boolean isAllGranted, String tip, int requestCode) {
        if (!isAllGranted) {
            PermissionUtils.Companion.showPermissionTip(this, tip, requestCode,
                    this::onPermissionDialogDismissed
            );
        }
    }
}
