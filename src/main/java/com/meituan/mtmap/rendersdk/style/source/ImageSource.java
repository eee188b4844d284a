/*
 * Wraps a native image source that is placed on the map by four corner coordinates. Its methods
 * use the same guards as the other sources: native use must be allowed and nativePtr must be
 * nonzero, and throwables go to SdkExceptionHandler. setImage turns an Android Bitmap into raw
 * pixel bytes plus a density scale before handing it to native code.
 */
package com.meituan.mtmap.rendersdk.style.source;

import android.graphics.Bitmap;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.LatLng;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;

import java.nio.ByteBuffer;

@Deprecated
public class ImageSource extends Source {

    private static final String TAG = "ImageSource";

    public ImageSource(long nativePtr) {
        super(nativePtr);
    }

    /**
     * When native use is blocked, the constructor returns without calling nativeInitialize.
     */
    @Deprecated
    public ImageSource(String id) {
        try {
            if (!InnerInitializer.canNativeBeUsed(TAG + ".ImageSource")) {
                return;
            }
            nativeInitialize(id);
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    protected native void nativeInitialize(String sourceId);

    protected native void nativeSetCoordinates(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft);

    protected native void nativeSetImage(int width, int height, float ratio, byte[] array);

    @Override
    protected native void finalize() throws Throwable;

    @Deprecated
    public void setCoord(LatLng[] coord) {
        try {
            // The array needs at least four entries in the order topLeft, topRight, bottomRight,
            // bottomLeft; extra entries are ignored, and a null or shorter array throws into the
            // handler.
            setCoord(coord[0], coord[1], coord[2], coord[3]);
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    public void setCoord(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft) {
        try {
            if (!InnerInitializer.canNativeBeUsed(TAG + ".setCoord")) {
                return;
            }
            if (this.nativePtr != 0L) {
                nativeSetCoordinates(topLeft, topRight, bottomRight, bottomLeft);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void setImage(BitmapDescriptor image) {
        try {
            if (!InnerInitializer.canNativeBeUsed(TAG + ".setImage")) {
                return;
            }
            if (this.nativePtr != 0L) {
                Bitmap bitmap = image.getBitmap();
                int density = bitmap.getDensity();
                // A density of 0 means the bitmap has no density set; it is treated as the 160
                // baseline, which gives a scale of 1.
                if (density == 0) {
                    density = 160;
                }
                // For example, density 480 gives a scale of 3.0 and density 240 gives 1.5.
                float scale = density / 160.0f;
                // The buffer is sized rowBytes times height, so it also holds any row padding; its
                // length can exceed width times height times the bytes per pixel.
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
                bitmap.copyPixelsToBuffer(buffer);
                nativeSetImage(bitmap.getWidth(), bitmap.getHeight(), scale, buffer.array());
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }
}
