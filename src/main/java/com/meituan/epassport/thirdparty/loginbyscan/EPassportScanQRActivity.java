/*
 * Scans a QR code, parses its text as JSON into APPScanCodeBean, and reports the unique id and
 * uuid with the SDK token to the presenter. The scan view's callback feeds onDecodeResult. The
 * presenter answers through showLoading and hideLoading2, then onComplete or onError. On
 * completion the ids go to EPassportScanConfirmLoginActivity and this screen closes. Errors and
 * empty or unusable results resume scanning, while text that fails to parse ends the screen with a
 * toast.
 */
package com.meituan.epassport.thirdparty.loginbyscan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.meituan.android.edfu.mbar.view.QRScanActivity;
import com.meituan.android.edfu.mbar.view.QRScanView;
import com.meituan.epassport.R;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.thirdparty.model.APPScanCodeBean;

import unnamed.ReportSink;
import unnamed.ResultView;
import unnamed.ScanConfig;
import unnamed.ScanQrPresenter;
import unnamed.ScanResult;
import unnamed.ToastUtil2;
import unnamed.ToggleState;

/**
 * 扫描二维码登录activity
 */
public class EPassportScanQRActivity extends QRScanActivity implements ResultView {
    private ReportSink presenter;
    private ProgressDialog progressDialog;
    /**
     * Held from decoding until onComplete forwards them as intent extras.
     */
    private String uniqueId;
    private String uuid;

    /**
     * 获取进度条
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.epassport_dialog_loading));
    }

    @Override
    public void onDecodeResult(ScanResult scanResult) {
        // A missing or empty result is not treated as invalid; scanning simply resumes.
        if (scanResult == null || TextUtils.isEmpty(scanResult.getText())) {
            resumeScan();
            return;
        }
        APPScanCodeBean appScanCodeBean = null;
        try {
            // Any parse exception, such as plain non-JSON text, sends the flow to
            // showInvalidQrCode.
            appScanCodeBean = new Gson().fromJson(scanResult.getText(), APPScanCodeBean.class);
        } catch (Exception e) {
            //json解析异常
            showInvalidQrCode(scanResult.getText());
            return;
        }
        // Gson returns null for input such as the JSON literal null. That case and a missing
        // presenter both resume scanning instead of reporting.
        if (appScanCodeBean == null || presenter == null) {
            resumeScan();
            return;
        }
        uniqueId = appScanCodeBean.getUniqueId();
        uuid = appScanCodeBean.getUuid();
        presenter.report(EPassportSdkManager.getToken(), uniqueId, uuid);

    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideLoading2() {
        // Guarded so dismiss runs only on a showing dialog. showLoading uses the matching guard so
        // show is not called twice.
        if (!progressDialog.isShowing()) {
            return;
        }
        progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            // Only code 12001 shows the server message, but every error still reaches resumeScan.
            if (se.code == 12001) {
                ToastUtil2.showSafely(this, se.message);
            }
        }
        resumeScan();
    }

    @Override
    public void onComplete() {
        // The confirm screen reads these values back under the same unique_id and uuid keys.
        Intent intent = new Intent(this, EPassportScanConfirmLoginActivity.class);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
        finish();

    }

    /**
     * 转码失败
     */
    public void showInvalidQrCode(String qrCodeInfo) {
        ToastUtil2.showToast(this, "无效二维码，请重新扫描");
        // Unlike every other failure path here, an undecodable code closes the scanner instead of
        // resuming it.
        finish();
    }

    @Override
    public void showLoading() {
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    @Override
    public FragmentActivity getActivity2() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ScanConfig options = new ScanConfig.Builder().setSceneToken("YOUR_EDFU_APP_KEY").build();
        setScanConfig(options);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        presenter = new ScanQrPresenter(this);
        initProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.epassport_scan_qr_layout;
    }

    /**
     * Each code the scan view decodes is handled as a scan result.
     */
    @Override
    protected void initViews(View rootView) {
        ((QRScanView) rootView.findViewById(R.id.epassport_scan_view)).setOnHandleScanResult(new QRScanView.g() {
            @Override
            public void a(ToggleState state) {
            }

            @Override
            public void c(ScanResult result) {
                // Every decoded result from the scan view goes through the same null, empty and
                // JSON checks as above.
                onDecodeResult(result);
            }
        });
    }
}
