/*
 * Holds seven shared gwe instances, each returned by one static accessor; the accessor names
 * differ from the field names, so a() returns b and g() returns a. Queries a, b and c just call
 * temporal.l(this). Query d asks for query a and falls back to e when that yields null. Queries e,
 * f and g each build a value from the x71 field OFFSET_SECONDS, EPOCH_DAY or NANO_OF_DAY when
 * temporal.g reports that field, and return null otherwise.
 */
package unnamed;

public final class fwe {
    public static final gwe<f81> a() {
        return b;
    }

    public static final gwe<j07> b() {
        return f;
    }

    public static final gwe<j17> c() {
        return g;
    }

    public static final gwe<b8g> d() {
        return e;
    }

    public static final gwe<hwe> e() {
        return c;
    }

    public static final gwe<a8g> f() {
        return d;
    }

    public static final gwe<a8g> g() {
        return a;
    }

    static final gwe<a8g> a = new gwe<a8g>() {
        @Override
        public a8g a(awe temporal) {
            return temporal.l(this);
        }
    };
    static final gwe<f81> b = new gwe<f81>() {
        @Override
        public f81 a(awe temporal) {
            return temporal.l(this);
        }
    };
    static final gwe<hwe> c = new gwe<hwe>() {
        @Override
        public hwe a(awe temporal) {
            return temporal.l(this);
        }
    };

    static final gwe<a8g> d = new gwe<a8g>() {
        @Override
        public a8g a(awe temporal) {
            // Query a's result wins whenever it is non-null; query e is consulted only as the
            // fallback.
            a8g date = temporal.l(fwe.a);
            return (date != null) ? date : temporal.l(fwe.e);
        }
    };

    static final gwe<b8g> e = new gwe<b8g>() {
        @Override
        public b8g a(awe temporal) {
            if (temporal.g(x71.OFFSET_SECONDS)) {
                return b8g.B(temporal.f(x71.OFFSET_SECONDS));
            }
            return null;
        }
    };

    static final gwe<j07> f = new gwe<j07>() {
        @Override
        public j07 a(awe temporal) {
            if (temporal.g(x71.EPOCH_DAY)) {
                return j07.Y(temporal.c(x71.EPOCH_DAY));
            }
            return null;
        }
    };
    static final gwe<j17> g = new gwe<j17>() {
        @Override
        public j17 a(awe temporal) {
            if (temporal.g(x71.NANO_OF_DAY)) {
                return j17.B(temporal.c(x71.NANO_OF_DAY));
            }
            return null;
        }
    };

}
