/*
 * Reflection helpers that find a named field by searching from a class up through its
 * superclasses, make the field accessible, and let setField write a value into an object by field
 * name. They return null or false when the object is null, the name is empty, or no class declares
 * the field.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;

public class FieldUtils {

    public static Field findField(Object obj, Class<?> targetClass, String targetFieldName) {
        if (obj != null && targetClass != null && !TextUtils.isEmpty(targetFieldName)) {
            Class<?> clz = targetClass;
            // The first declaring class in the chain wins, so a subclass field hides a same-named
            // superclass field. The loop ends with null after Object, and it prints a stack trace
            // for each class that misses.
            while (clz != null) {
                try {
                    Field field = clz.getDeclaredField(targetFieldName);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    clz = clz.getSuperclass();
                }
            }
        }

        return null;
    }

    public static Field getField(Object obj, String targetFieldName) {
        // The search starts at the object's runtime class, not its declared type, so fields added
        // by subclasses are found.
        return (obj != null && !TextUtils.isEmpty(targetFieldName))
                ? FieldUtils.findField(obj, obj.getClass(), targetFieldName) : null;
    }

    public static boolean setField(Object obj, String targetFieldName, Object value) {
        Field field = FieldUtils.getField(obj, targetFieldName);
        if (field != null) {
            try {
                field.set(obj, value);
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
