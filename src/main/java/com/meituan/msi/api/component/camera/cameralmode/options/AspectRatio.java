package com.meituan.msi.api.component.camera.cameralmode.options;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * A width-to-height ratio in lowest terms, written "x:y" (e.g. "4:3").
 */
public class AspectRatio implements Comparable<AspectRatio> {

    /** The ratio used when none is asked for: 4:3, the sensor's usual shape. */
    public static final AspectRatio DEFAULT_ASPECT_RATIO = new AspectRatio(4, 3);

    private final int x;
    private final int y;

    public AspectRatio(int x, int y) {
        int gcd = gcd(x, y);
        this.x = gcd == 0 ? x : x / gcd;
        this.y = gcd == 0 ? y : y / gcd;
    }

    /**
     * Reads "x:y"; null for null, empty or malformed text.
     */
    public static AspectRatio parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int colon = text.indexOf(':');
        if (colon <= 0) {
            return null;
        }
        try {
            return new AspectRatio(Integer.parseInt(text.substring(0, colon).trim()), Integer.parseInt(text.substring(colon + 1).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public float toFloat() {
        return (float) x / y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio ratio = (AspectRatio) o;
        return x == ratio.x && y == ratio.y;
    }

    @Override
    public int hashCode() {
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    @Override
    public int compareTo(@NonNull AspectRatio another) {
        return Float.compare(toFloat(), another.toFloat());
    }
}
