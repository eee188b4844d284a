// Stand-in for the scanner SDK's camera scan view (com.meituan.android.edfu.mbar), which no registry serves.
// The camera is a device: this view shows a plain black area, decodes nothing and keeps only the torch state.
package com.meituan.android.edfu.mbar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ScanConfig;
import unnamed.ScanResult;
import unnamed.ToggleState;

/**
 * Camera preview that reports decoded codes to its {@link g} handler.
 */
public class QRScanView extends FrameLayout {
    private final ToggleState torch = new ToggleState();
    private ScanConfig config;
    private g handler;

    public QRScanView(Context context) {
        this(context, null);
    }

    public QRScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Sets the scene token and scan area used for the next scans. */
    public void setConfig(ScanConfig config) {
        this.config = config;
    }

    /** Sets the handler that receives scan results and torch changes. */
    public void setOnHandleScanResult(g handler) {
        this.handler = handler;
    }

    /** Switches the torch and returns whether it is now on; the handler hears the new state. */
    public boolean C() {
        torch.setEnabled(!torch.isEnabled());
        if (handler != null) {
            handler.a(torch);
        }
        return torch.isEnabled();
    }

    /** Releases the camera (onDestroy); the torch goes off. */
    public void F() {
        torch.setEnabled(false);
    }

    /** Stops the preview (onPause). */
    public void G() {
    }

    /** Starts the preview (onResume). */
    public void H() {
    }

    /** Scans again after a result. */
    public void K() {
    }

    /** Receives the scan results and the torch state. */
    public interface g {
        void a(ToggleState state);

        void c(ScanResult result);
    }
}
