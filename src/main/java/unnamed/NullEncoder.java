/*
 * Shared no-op encoder: encode writes nothing and returns false, and getId returns an empty
 * string.
 */
package unnamed;

import java.io.OutputStream;

/**
 * 虚拟空编码器，不向outputStream写任何数据
 */
public class NullEncoder<T> implements Encoder<T> {

    private static final NullEncoder<?> EMPTY_INSTANCE = new NullEncoder<>();

    @SuppressWarnings("unchecked")
    public static <T> NullEncoder<T> getInstance() {
        // One instance is reused for every T, since it holds no state typed by T.
        return (NullEncoder<T>) EMPTY_INSTANCE;
    }

    @Override
    public boolean encode(CacheableResource<T> cacheableResource, OutputStream os) {
        // Do nothing.
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
