/*
 * Holds an immutable span of years, months and days and applies it to a QueryChain as successive
 * delays. Zero-valued spans are collapsed onto the shared ZERO instance by create and readResolve,
 * which is what lets isZero compare by identity. Equality, hashing and the text form all use the
 * three fields as given, without normalising months into years.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class Period extends BaseDwe implements Serializable {
    private static final long serialVersionUID = -8290556941213247973L;
    private static final Pattern PATTERN = Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?", Pattern.CASE_INSENSITIVE);
    public static final Period ZERO = new Period(0, 0, 0);
    private final int days;
    private final int months;
    private final int years;

    private Period(int i, int i2, int i3) {
        this.years = i;
        this.months = i2;
        this.days = i3;
    }

    private static Period create(int i, int i2, int i3) {
        // Or-ing the three fields is zero only when each is zero.
        return (i | i2 | i3) == 0 ? ZERO : new Period(i, i2, i3);
    }

    private Object readResolve() {
        // Deserialisation would otherwise produce a second zero instance and break isZero.
        return (this.years | this.months | this.days) == 0 ? ZERO : this;
    }

    @Override
    public QueryChain transform(QueryChain queryChain) {
        Preconditions.checkNotNull(queryChain, "temporal");
        if (this.years != 0) {
            // With both years and months set, one combined month delay is applied; for 1Y2M3D that
            // is 14 months, then 3 days.
            if (this.months != 0) {
                queryChain = queryChain.withDelay(toTotalMonths(), DateUnit.MONTHS);
            } else {
                queryChain = queryChain.withDelay(this.years, DateUnit.YEARS);
            }
        } else {
            int i = this.months;
            if (i != 0) {
                queryChain = queryChain.withDelay(i, DateUnit.MONTHS);
            }
        }
        int i2 = this.days;
        return i2 != 0 ? queryChain.withDelay(i2, DateUnit.DAYS) : queryChain;
    }

    public static Period ofDays(int i) {
        return create(0, 0, i);
    }

    public boolean isZero() {
        return this == ZERO;
    }

    public long toTotalMonths() {
        // The 12L literal widens to long before multiplying, so large year counts cannot overflow
        // int.
        return this.years * 12L + this.months;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Period)) {
            return false;
        }
        Period period = (Period) obj;
        return this.years == period.years && this.months == period.months && this.days == period.days;
    }

    @Override
    public int hashCode() {
        // Rotating months and days into different bit ranges keeps spans such as 1Y and 1M from
        // hashing alike.
        return this.years + Integer.rotateLeft(this.months, 8) + Integer.rotateLeft(this.days, 16);
    }

    @Override
    public String toString() {
        // Every other span prints only its non-zero fields, so years 1 and days 3 give P1Y3D.
        if (this == ZERO) {
            return "P0D";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('P');
        int i = this.years;
        if (i != 0) {
            sb.append(i);
            sb.append('Y');
        }
        int i2 = this.months;
        if (i2 != 0) {
            sb.append(i2);
            sb.append('M');
        }
        int i3 = this.days;
        if (i3 != 0) {
            sb.append(i3);
            sb.append('D');
        }
        return sb.toString();
    }
}
