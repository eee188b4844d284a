package unnamed;

/**
 * Mutable pair. first and second are public, so changing either after the pair is stored in a
 * hash-based collection changes its hashCode.
 */
public class Pair2<T0, T1> extends BasePair {
    private static final long serialVersionUID = 1L;

    /**
     * 泛型元素1
     */
    public T0 first;

    /**
     * 泛型元素2
     */
    public T1 second;

    /**
     * 构造函数
     */
    public Pair2() {

    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // instanceof also accepts subclasses, so a subclass instance holding equal elements
        // compares equal. Either element may be null.
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> fellow = (Pair2<?, ?>) other;

        return (first == null ? fellow.first == null : this.first
                .equals(fellow.first))
                && (second == null ? fellow.second == null : this.second
                .equals(fellow.second));
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A null element counts as 0. For example, element hashes 1 and 2 give 31 * 1 + 2 = 33.
        int result = first == null ? 0 : first.hashCode();
        result = 31 * result + (second == null ? 0 : second.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("(");
        b.append(ObjectFormatter.format(first));
        b.append(",");
        b.append(ObjectFormatter.format(second));
        b.append(")");
        return b.toString();
    }

    /**
     * 构造函数
     *
     * @param a 元素1
     * @param b 元素2
     */
    public Pair2(T0 a, T1 b) {
        this.first = a;
        this.second = b;
    }

    /**
     * 简易构造
     *
     * @param a   元素1
     * @param b   元素2
     * @param <T> 类型1
     * @param <U> 类型2
     * @return a,b 组成的 Pair2
     */
    public static <T, U> Pair2<T, U> of(T a, U b) {
        return new Pair2<T, U>(a, b);
    }
}
