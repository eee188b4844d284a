/*
 * Formats any Collection as its runtime class name and size, followed by one "[index]:value" line
 * for each element, with values rendered by ObjectStrings.stringify.
 */
package unnamed;

import java.util.Collection;
import java.util.Locale;

class CollectionFormatter implements Formatter3<Collection>{


    @Override
    public String format(Collection object) {
        // A null collection throws a NullPointerException here.
        String typeName = object.getClass().getName();
        StringBuilder builder = new StringBuilder(String.format("%s size = %d [" + NEWLINE,
                typeName, object.size()));
        if (!object.isEmpty()) {
            int index = 0;

            for (Object item : object) {
                // index++ runs before the size test, so that test looks at the next index: for
                // size 2, element 0 gets a trailing comma and element 1 does not.
                builder.append(String.format(Locale.US, "[%d]:%s%s", index++,
                        ObjectStrings.stringify(item),
                        index < object.size() ? "," + NEWLINE : NEWLINE));
            }
        }

        builder.append("]");
        return builder.toString();
    }

    @Override
    public Class<Collection> getType() {
        return Collection.class;
    }
}
