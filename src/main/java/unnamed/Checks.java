/*
 * Static argument checks that return their input unchanged when it is valid and throw otherwise,
 * so a call can sit inside an expression or assignment.
 */
package unnamed;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Objects;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Checks {

    @IntRange(from = 0)
    public static int requireNonNegative(int value) {
        // Zero passes, and any negative value throws with no message.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    @NonNull
    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    @NonNull
    public static <T> T requireNonNullWithMessage(T obj, Object message) {
        if (obj == null) {
            // String.valueOf turns a null message into the text "null" instead of failing a second
            // time.
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
