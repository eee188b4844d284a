package unnamed;

/**
 * 值消费者接口
 */
public interface ValueConsumer4<T> extends ValueConsumer<T> {
}
