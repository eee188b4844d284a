/*
 * Builds a Typeface on API 28 through reflection. s finds Typeface's createFromFamiliesWithDefault
 * method, whose first parameter is an array of the given family class, and makes it accessible. l
 * wraps one family object in a one-element array of type a and invokes g statically with the
 * "sans-serif" default family.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RequiresApi(28)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypefaceCompatApi28 extends ndf {
    @Override
    protected Typeface l(Object family) {
        try {
            // The array element type must be a for the reflective call to accept the array.
            final Object familyArray = Array.newInstance(a, 1);
            Array.set(familyArray, 0, family);
            // null is the receiver because the invocation is static; both int arguments are passed
            // as -1.
            return (Typeface) g.invoke(null, familyArray,
                    "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, so callers of l never see checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method s(Class familyClass)
            throws NoSuchMethodException {
        final Class<Typeface> typefaceClass = Typeface.class;
        // The array is built only so that its array class can be named in the parameter list of
        // the lookup.
        final Object familyArray = Array.newInstance(familyClass, 1);
        final Method m = typefaceClass.getDeclaredMethod(
                "createFromFamiliesWithDefault",
                familyArray.getClass(), String.class, int.class, int.class);
        // Lets invoke succeed whatever access modifier the method has.
        m.setAccessible(true);
        return m;
    }
}
