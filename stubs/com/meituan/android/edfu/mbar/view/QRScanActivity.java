// Stand-in for the scanner SDK's full-screen scan page (com.meituan.android.edfu.mbar), which no registry serves.
// The camera is a device: the page shows the stand-in QRScanView, which decodes nothing; a result handed to it
// reaches the subclass's Q4 as a real scan's would.
package com.meituan.android.edfu.mbar.view;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;

import unnamed.ScanOptions;
import unnamed.ScanResult;
import unnamed.ToggleState;

/**
 * A page that scans one code and hands it to {@link #Q4}; {@link #W4} scans again.
 */
public abstract class QRScanActivity extends FragmentActivity {
    private ScanOptions options;
    private QRScanView scanView;

    /** Sets the scan options; called before onCreate. */
    public void Z4(ScanOptions options) {
        this.options = options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanView = new QRScanView(this);
        scanView.setOnHandleScanResult(new QRScanView.g() {
            @Override
            public void a(ToggleState state) {
            }

            @Override
            public void c(ScanResult result) {
                Q4(result);
            }
        });
        setContentView(scanView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanView.H();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanView.G();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanView.F();
    }

    /** Receives one scan's result. */
    public abstract void Q4(ScanResult scanResult);

    /** Scans again after a result that led nowhere. */
    public void W4() {
        scanView.H();
    }
}
