/*
 * Holds the nine fixed values of a Lottie shape model, including a name string and a
 * Path.FillType, and exposes most of them through single-letter accessors. a() builds a jy4 from a
 * LottieDrawable, q and this model.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class iy4 implements in1 {
    private final oy4 a;
    private final Path.FillType b;
    private final di c;
    private final ei d;
    private final hi e;
    private final hi f;
    private final String g;
    @Nullable
    private final ci h;
    @Nullable
    private final ci i;

    /**
     * The string comes first in the argument list, ahead of the fields it is assigned after.
     */
    public iy4(String g, oy4 a, Path.FillType b, di c, ei d, hi e, hi f, ci h, ci i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public an1 a(LottieDrawable drawable, q60 q) {
        // A new jy4 is created on each call, with this model as its last argument.
        return new jy4(drawable, q, this);
    }

    /**
     * Accessor letters do not match field letters: b() returns f, h() returns e, d() returns c,
     * e() returns a, f() returns g, and g() returns d.
     */
    public hi b() {
        return f;
    }

    public Path.FillType c() {
        return b;
    }

    public di d() {
        return c;
    }

    public oy4 e() {
        return a;
    }

    public String f() {
        return g;
    }

    public ei g() {
        return d;
    }

    public hi h() {
        return e;
    }
}
