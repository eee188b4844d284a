package unnamed;

/**
 * 数据提供者
 *
 */
public interface ValueProvider2<T> {
    /**
     * 获取数据
     *
     * @return 数据值
     */
    T getValue();
}
