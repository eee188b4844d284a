/*
 * Holds the mutable state of one parse: a locale and settings taken from f02, flags for case
 * sensitivity and strictness, and a stack of b entries. Each entry holds the field values, zone
 * and other results parsed so far. r pushes a copy of the top entry before a tentative step, and f
 * either keeps that step's result or restores the copy. o records each field value and reports
 * conflicts, and b.n turns the top entry into an hz1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class h02 {
    private Locale a;
    private d22 b;
    private f81 c;
    private a8g d;
    private boolean e = true;
    private boolean f = true;
    private final ArrayList<b> g = new ArrayList<>();

    h02(f02 formatter) {
        this.a = formatter.f();
        this.b = formatter.e();
        this.c = formatter.d();
        this.d = formatter.g();
        this.g.add(new b());
    }

    /**
     * A copy shares the settings and flags but starts its own stack with one empty entry, so
     * parsed values are not carried over.
     */
    h02(h02 other) {
        this.a = other.a;
        this.b = other.b;
        this.c = other.c;
        this.d = other.d;
        this.e = other.e;
        this.f = other.f;
        this.g.add(new b());
    }

    private b e() {
        return this.g.get(this.g.size() - 1);
    }

    boolean b(char first, char second) {
        if (this.k()) {
            return first == second;
        } else {
            // When case-insensitive, two characters match if they are equal, or equal after
            // upper-casing, or equal after lower-casing.
            return c(first, second);
        }
    }

    static boolean c(char first, char second) {
        return first == second || Character.toUpperCase(first) == Character.toUpperCase(second) || Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    boolean s(CharSequence text, int offset, CharSequence other, int otherOffset, int length) {
        // Returns false if either range runs past the end of its sequence; for example, text "Mon"
        // at 0 against "MONDAY" at 0 with length 3 matches only when case-insensitive.
        if (offset + length <= text.length() && otherOffset + length <= other.length()) {
            if (this.k()) {
                for (int index = 0; index < length; ++index) {
                    if (text.charAt(offset + index) != other.charAt(otherOffset + index)) {
                        return false;
                    }
                }
            } else {
                for (int index = 0; index < length; ++index) {
                    char textChar = text.charAt(offset + index);
                    char otherChar = other.charAt(otherOffset + index);
                    if (textChar != otherChar && Character.toUpperCase(textChar) != Character.toUpperCase(otherChar) && Character.toLowerCase(textChar) != Character.toLowerCase(otherChar)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    Locale h() {
        return this.a;
    }

    h02 d() {
        return new h02(this);
    }

    d22 j() {
        return this.b;
    }

    f81 g() {
        // Falls back from the top entry's a to this parser's c, and finally to pj6.e.
        f81 chrono = this.e().a;
        if (chrono == null) {
            chrono = this.c;
            if (chrono == null) {
                chrono = pj6.e;
            }
        }

        return chrono;
    }

    boolean k() {
        return this.e;
    }

    boolean l() {
        return this.f;
    }

    void m(boolean caseSensitive) {
        this.e = caseSensitive;
    }

    void q(boolean strict) {
        this.f = strict;
    }

    void r() {
        this.g.add(this.e().m());
    }

    /**
     * Needs a prior r, so the stack has at least two entries: success drops the saved copy below
     * the top and keeps the new values, while failure pops the top and restores the copy.
     */
    void f(boolean successful) {
        if (successful) {
            this.g.remove(this.g.size() - 2);
        } else {
            this.g.remove(this.g.size() - 1);
        }

    }

    b t() {
        return this.e();
    }

    int o(ewe field, long value, int errorPos, int successPos) {
        tl6.i(field, "field");
        // put happens first, so a conflicting value still replaces the old one. A stored 5 with
        // value 7 and errorPos 3 returns ~3, which is -4, while a repeated 5 returns successPos.
        Long previous = this.e().c.put(field, value);
        return previous != null && previous.longValue() != value ? ~errorPos : successPos;
    }

    void p() {
        this.e().d = true;
    }

    void n(a8g zone) {
        tl6.i(zone, "zone");
        this.e().b = zone;
    }

    Long i(ewe field) {
        return this.e().c.get(field);
    }

    @Override
    public String toString() {
        return this.e().toString();
    }

    final class b extends l52 {
        f81 a = null;
        a8g b = null;
        final Map<ewe, Long> c = new HashMap<>();
        boolean d;
        c9b e = c9b.d;

        private b() {
        }

        @Override
        public boolean g(ewe field) {
            return this.c.containsKey(field);
        }

        @Override
        public long c(ewe field) {
            // Only fields already stored in c are supported; anything else throws iif.
            if (!this.c.containsKey(field)) {
                throw new iif("Unsupported field: " + field);
            } else {
                return this.c.get(field).longValue();
            }
        }

        @Override
        public int f(ewe field) {
            if (!this.c.containsKey(field)) {
                throw new iif("Unsupported field: " + field);
            } else {
                return tl6.p(this.c.get(field).longValue());
            }
        }

        @Override
        public <R> R l(gwe<R> query) {
            // fwe.a() is answered with a, fwe.g() and fwe.f() with b, and other queries go to the
            // superclass.
            if (query == fwe.a()) {
                return (R) this.a;
            }
            if (query != fwe.g() && query != fwe.f()) {
                return super.l(query);
            }
            return (R) this.b;
        }

        protected b m() {
            b copy = new b();
            copy.a = this.a;
            copy.b = this.b;
            copy.c.putAll(this.c);
            // The copy keeps its own initial e value rather than this entry's.
            copy.d = this.d;
            return copy;
        }

        hz1 n() {
            hz1 builder = new hz1();
            builder.a.putAll(this.c);
            builder.b = h02.this.g();
            a8g parsedZone = this.b;
            if (parsedZone != null) {
                builder.c = parsedZone;
            } else {
                // A zone parsed into this entry takes precedence over the parser's own d.
                builder.c = h02.this.d;
            }

            builder.f = this.d;
            builder.g = this.e;
            return builder;
        }

        @Override
        public String toString() {
            return this.c.toString() + "," + this.a + "," + this.b;
        }
    }
}
