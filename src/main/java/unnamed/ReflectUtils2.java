/*
 * Reflection helpers that report failure as false or null instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;

public class ReflectUtils2 {


    /**
     * Class.forName also initializes the class, so a class that fails to link or initialize
     * reports false.
     */
    public static boolean isClassAvailable(String classPath) {
        if (TextUtils.isEmpty(classPath)) {
            return false;
        }
        try {

            Class.forName(classPath);

            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    /**
     * Looks only at fields declared on clazz itself; null inputs or any failure give null.
     */
    public static <T> T getFieldValue(Object instance, Class clazz, String fieldName) {
        T t = null;
        if (instance != null && clazz != null && !TextUtils.isEmpty(fieldName)) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                t = (T) field.get(instance);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return t;
    }

}
