/*
 * Wraps a reflected field on one target object that holds an array. get reads the field and casts
 * it to the stored class, and append creates a larger array of the field's element type, copies
 * the old contents, adds the new values after them and writes the new array back. Reflection
 * failures are rethrown as AppRuntimeException2.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class ReflectedArrayField<T> {
    private final Object target;
    private final Field field;
    private final Class<T> type;

    ReflectedArrayField(Object target, Field field, Class<T> type) {
        this.target = target;
        this.field = field;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    ReflectedArrayField(Object target, Field field, Class<T> type, byte reserved) {
        this(target, field, (Class<T>) arrayTypeOf(type));
    }

    private static <T> Class<T[]> arrayTypeOf(Class<T> type) {
        // A zero-length array is created only to get its runtime class.
        return (Class<T[]>) Array.newInstance(type, 0).getClass();
    }

    @SuppressWarnings("unchecked")
    private Class<T> elementType() {
        // Taken from the field's declared type, not from type; for a field that is not an array
        // this is null and Array.newInstance would throw.
        return (Class<T>) field.getType().getComponentType();
    }

    public final T get() {
        try {
            return (T) type.cast(field.get(target));
        } catch (Exception e) {
            throw new AppRuntimeException2(String.format("Failed to get value of field %s of type %s on object of type %s",
                    field.getName(), target.getClass().getName(), type.getName()), e);
        }
    }

    @SuppressWarnings("unchecked")
    public void append(Collection<T> values) {
        Object[] oldArray = (Object[]) get();
        // A null field counts as empty. Example: two existing elements and three values give a new
        // array of five, with the values in slots 2 to 4.
        int oldLen = oldArray == null ? 0 : oldArray.length;
        T[] newArray = (T[]) Array.newInstance(elementType(), oldLen + values.size());
        if (oldArray != null) {
            System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
        }
        int i = oldLen;
        for (T v : values) {
            newArray[i++] = v;
        }
        try {
            field.set(target, newArray);
        } catch (Exception e) {
            throw new AppRuntimeException2(String.format("Failed to set value of field %s of type %s on object of type %s",
                    field.getName(), target.getClass().getName(), type.getName()), e);
        }
    }

    public void appendArray(T[] array) {
        // A null array makes Arrays.asList throw.
        append(Arrays.asList(array));
    }
}
