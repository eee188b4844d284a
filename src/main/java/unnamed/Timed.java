/*
 * Pairs a value with a time and its TimeUnit in final fields. Two instances are equal when the
 * times match and the value and unit each pass ObjectHelper.c, and the hash mixes all three.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Timed值的容器.
 */
public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = ObjectHelper.e(unit, "unit is null");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Timed) {
            Timed<?> timed = (Timed<?>) obj;
            return ObjectHelper.c(value, timed.value)
                && time == timed.time
                && ObjectHelper.c(unit, timed.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, and the long time is folded into an int by XOR with its own
        // right-shifted bits before mixing.
        int hash = value != null ? value.hashCode() : 0;
        long time = this.time;
        hash = hash * 31 + (int) (time ^ (time >>> 31));
        hash = hash * 31 + unit.hashCode();
        return hash;
    }

    /**
     * 返回包装后的值.
     * @return the value
     */
    @NonNull
    public T getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
