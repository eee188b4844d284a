/*
 * Joins the string forms of an iterator's or iterable's elements with a separator, returning null
 * for null input and an empty string when there are no elements.
 */
package unnamed;

import java.util.Iterator;

public class StringUtils3 {

    public static String joinIterator(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            // A single element skips the builder; a null element gives an empty string.
            return toStringSafe(first);
        }

        // two or more elements
        StringBuilder buf = new StringBuilder(256);
        // Null elements add no text but still get separators, so a, null, b joined with "," gives
        // "a,,b"; a null separator joins the elements with nothing between them.
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }

    public static String joinIterable(Iterable<?> iterable, String separator) {
        return (iterable != null) ? joinIterator(iterable.iterator(), separator) : null;
    }

    public static String toStringSafe(Object obj) {
        return obj == null ? "" : obj.toString();
    }
}
