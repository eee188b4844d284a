/*
 * Functional interface whose get method supplies an ApiFunction of the bound type.
 */
package unnamed;

import com.meituan.mmp.lib.api.ApiFunction;

@FunctionalInterface
public interface ApiFunctionSupplier<T extends ApiFunction<?, ?>> {
    T get();
}
