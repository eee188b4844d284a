/*
 * Maps an integer id to a name by scanning NamedEntry.all() in order and taking the first entry
 * whose id matches; when none matches the result is null.
 */
package unnamed;

public final class ItemNameLookup {
    public static final String nameOf(int i) {
        return findName(i);
    }

    private static final String findName(int i) {
        String str = null;
        Object obj = null;
        for (Object obj2 : NamedEntry.all()) {
            if (((NamedEntry) obj2).id() == i) {
                obj = obj2;
                break;
            }
        }
        NamedEntry namedEntry = (NamedEntry) obj;
        if (namedEntry != null) {
            str = namedEntry.name();
        }
        return str;
    }
}
