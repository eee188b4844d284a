/*
 * An immutable key made of two IntPairs, a ChannelType and a flag, with value equality and hashing
 * over the first three fields.
 */
package unnamed;

final class CacheKey {
    private final IntPair first;
    private final IntPair second;
    private final ChannelType third;
    /**
     * Stored but ignored by equals, hashCode and toString.
     */
    private final boolean flag;

    CacheKey(IntPair first, IntPair second, ChannelType third, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }

        CacheKey that = (CacheKey) o;
        return equalsOrNull(first, that.first)
                && equalsOrNull(second, that.second)
                && equalsOrNull(third, that.third);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[ ")
                .append(first).append(" , ")
                .append(second).append(" : ")
                .append(third == null ? "null" : third.getValue())
                .append(" ]");
        return sb.toString();
    }

    private static boolean equalsOrNull(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static int hashOrZero(Object object) {
        return object == null ? 0 : object.hashCode();
    }

    ChannelType getThird() {
        return third;
    }

    IntPair getFirst() {
        return first;
    }

    IntPair getSecond() {
        return second;
    }

    public boolean isSecondNull() {
        return second == null;
    }

    @Override
    public int hashCode() {
        return hashOrZero(first) ^ hashOrZero(second) ^ hashOrZero(third);
    }
}
