// Stand-in for the camera scan SDK's base page (com.meituan.android.edfu.mbar.view.QRScanActivity), which no registry
// serves. The camera is a device: this stand-in opens none, so no camera frame is ever decoded (codes come in through
// the album); it lays out the page, keeps the scan config, the torch state and whether scanning is paused.
package com.meituan.android.edfu.mbar.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.ScanConfig;
import unnamed.ScanResult;

public abstract class QRScanActivity extends AppCompatActivity {
    private ScanConfig scanConfig;
    private boolean flashlightOn;
    private boolean scanning;

    /** Sets what the page scans for; call before onCreate. */
    public void setScanConfig(ScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    /** What the page scans for, null when none was set. */
    public ScanConfig getScanConfig() {
        return scanConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(root);
        initViews(root);
        scanning = true;
    }

    /** The page's layout. */
    protected abstract int getLayoutId();

    /** Binds the page's views once the layout is set. */
    protected abstract void initViews(View rootView);

    /** Called with each code decoded from the camera. */
    public abstract void onDecodeResult(ScanResult result);

    /** Switches the torch on or off; returns whether it is now on. */
    public boolean toggleFlashlight() {
        flashlightOn = !flashlightOn;
        return flashlightOn;
    }

    /** Resumes scanning after a result was handled. */
    public void resumeScan() {
        scanning = true;
    }

    /** Whether the page is scanning (not paused). */
    public boolean isScanning() {
        return scanning;
    }
}
