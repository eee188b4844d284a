/*
 * Static guards that throw IllegalArgumentException, NullPointerException or IllegalStateException
 * when a condition fails. The message template of checkStateWithMessage is formatted only on
 * failure.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Objects;

public final class Preconditions3 {


    /**
     * Fills each "%s" in order with the next argument. A null template becomes "null", surplus
     * placeholders stay as text, and surplus arguments go in square brackets. For example, "a %s
     * b" with 1 and 2 gives "a 1 b [2]".
     */
    private static String format(@Nullable String template, @Nullable Object... args) {

        template = String.valueOf(template);

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(
                template.length() + (args == null ? 0 : args.length * 16));
        int templateStart = 0;
        int i = 0;
        int placeholderStart;


        if (args == null) {
            placeholderStart = 0;
        } else {
            // placeholderStart holds the argument count and bounds the loop below.
            placeholderStart = args.length;
        }

        while (i < placeholderStart) {
            int placeholderStart2 = template.indexOf("%s", templateStart);
            if (placeholderStart2 == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart2));

            builder.append(args[i++]);
            templateStart = placeholderStart2 + 2;
        }

        // Whatever follows the last filled placeholder, including unused placeholders, is copied
        // unchanged.
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < placeholderStart) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }


    public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            // The message object is turned into text with String.valueOf, so a null message reads
            // "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }


    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException without a message; otherwise returns the reference.
        return Objects.requireNonNull(reference);
    }


    public static <T> T checkNotNullWithMessage(@Nullable T reference, @Nullable String errorMessage) {
       return Objects.requireNonNull(reference, String.valueOf(errorMessage));
    }


    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }



    public static void checkStateWithMessage(boolean expression,
                                 @Nullable String messageTemplate,
                                 @Nullable Object... messageArgs) {
        if (!expression) {

            throw new IllegalStateException(
                    format(messageTemplate, messageArgs));
        }
    }

}
