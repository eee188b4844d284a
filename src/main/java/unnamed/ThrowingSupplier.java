/*
 * Supplier whose create method may throw the listed checked reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ThrowingSupplier<T> {
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
