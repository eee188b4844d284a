/*
 * Builds its value with create() on the first get() and returns that same value afterwards, using
 * double-checked locking on a volatile field.
 */
package unnamed;

/**
 * 延迟创建值的抽象类，第一次调用get时创建。
 *
 * @param <T> 值的类型
 */
public abstract class LazyHolder<T> {
    private volatile T value = null;

    public T get() {
        if (null == value) {
            synchronized (this) {
                if (null == value) {
                    value = create();
                }
            }
        }
        return value;
    }

    /**
     * 创建值。
     *
     * @return 值
     */
    protected abstract T create();

}
