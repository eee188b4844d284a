package unnamed;

/**
 * 以 Long 为键的实现
 * @param <T> 值的类型
 */
public class LongKeyedStore<T> implements KeyedValue<Long, T> {
}
