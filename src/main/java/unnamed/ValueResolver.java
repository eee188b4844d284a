/*
 * Resolves one typed value by going through an ordered list of ValueSource objects and returning
 * the first available value that the options' owner accepts, or the default if none is accepted.
 * When options.enabled is true, the first accepted value is cached. attach registers this resolver
 * with each source, and detach calls onDetach on each.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.List;

public class ValueResolver {
    private final Type type;
    private final String name;
    private final Object defaultValue;
    private final List<ValueSource> sources;
    private final ConfigItem2 options;

    /**
     * Set only when a source value is accepted; a fallback to the default leaves it false, so the
     * next call scans the sources again.
     */
    private boolean resolved = false;
    private Object resolvedValue = null;

    public ValueResolver(@NonNull Type type, @Nullable String name, @NonNull Object defaultValue,
                         @NonNull List<ValueSource> sources, @NonNull ConfigItem2 options) {
        this.type = type;
        this.name = name;
        this.defaultValue = defaultValue;
        this.sources = sources;
        this.options = options;
    }

    /**
     * 解析变量的内容，如果定义中 enabled 为 false，将每次都重新解析。
     *
     * @return 变量的值。
     */
    public Object resolve() {
        // Caching applies only while options.enabled is true; a cached null is returned as it is.
        if (options.enabled && resolved) {
            return this.resolvedValue;
        }

        for (ValueSource source : this.sources) {
            if (source.isAvailable()) {
                Object value = source.getValue();

                // A null owner accepts every value; a rejected value moves the scan on to the next
                // available source.
                if (this.options.owner != null && !this.options.owner.accept(value)) {
                    continue;
                }

                this.resolved = true;
                this.resolvedValue = value;
                return value;
            }
        }

        return this.defaultValue;
    }

    /**
     * 注册此变量的值变化通知。
     */
    void attach() {
        for (ValueSource source : this.sources) {
            // Each source is registered first and then attached, in list order.
            source.register(this);
            source.onAttach();
        }
    }

    /**
     * 取消注册此变量的值变化通知。
     */
    void detach() {
        for (ValueSource source : this.sources) {
            source.onDetach();
        }
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    public Type getType() {
        return this.type;
    }
}
