package com.meituan.msi.api.component.camera.cameralmode.options;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * A picture or preview size in pixels, written "widthxheight" (e.g. "1280x720").
 */
public class Size implements Comparable<Size> {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads "widthxheight"; null for null, empty or malformed text.
     */
    public static Size parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int x = text.toLowerCase().indexOf('x');
        if (x <= 0) {
            return null;
        }
        try {
            return new Size(Integer.parseInt(text.substring(0, x).trim()), Integer.parseInt(text.substring(x + 1).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    /** Smaller area first. */
    @Override
    public int compareTo(@NonNull Size another) {
        return width * height - another.width * another.height;
    }
}
