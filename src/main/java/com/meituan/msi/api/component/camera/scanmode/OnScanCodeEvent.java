package com.meituan.msi.api.component.camera.scanmode;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

import java.util.ArrayList;

/**
 * A code was read: its type, text, charset and box in the view ({left, top, width, height}, null
 * for a single code), and the details in _mt. Published as "camera.onScanCode" (the name is this
 * build's choice, in the form of the other camera events).
 */
@MsiSupport
public class OnScanCodeEvent extends BaseCameraEvent {

    public String type;

    public String result;

    public String charSet;

    public int[] rect;

    public MTParam _mt;

    public OnScanCodeEvent(int renderPtr, String type, String result, String charSet, int[] rect, MTParam mt) {
        super(renderPtr);
        this.type = type;
        this.result = result;
        this.charSet = charSet;
        this.rect = rect;
        this._mt = mt;
    }

    @Override
    public String getEventName() {
        return "camera.onScanCode";
    }

    /** The frame the code was read from and, for several codes at once, each code. */
    @MsiSupport
    public static class MTParam {
        public int imgHeight;

        public int imgWidth;

        public String text;

        public boolean isMultiCodeScan;

        public ArrayList<MultiCodeResult> multiCodeResult;
    }

    /** One of several codes read from a frame: its box in the image, confidence, type and text. */
    @MsiSupport
    public static class MultiCodeResult {
        public float x0;

        public float y0;

        public float x1;

        public float y1;

        public float confidence;

        public boolean isNative;

        public int type;

        public String result;
    }
}
