/*
 * Describes a named entry with a flag byte and a ByteCodeRecord kind. A static registry maps
 * classes of SortableKey to maps of entries, and registerEntries fills it.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TypeEntry implements Serializable {

    /**
     * The registry is static and shared by all callers. Access through registerEntries is
     * synchronized on the class.
     */
    private static Map<Class<? extends SortableKey>, Map<Object, TypeEntry>> registry = new HashMap();

    public final String name;
    public final byte flags;
    public final ByteCodeRecord kind;

    public TypeEntry(String name, byte flags, ByteCodeRecord kind) {
        this.name = name;
        this.flags = flags;
        this.kind = kind;
    }

    public static synchronized void registerEntries(Class<? extends SortableKey> enumClass, Map<Object, TypeEntry> entries) {
        // Registering the same class again replaces its earlier map. The map is stored as given,
        // not copied.
        registry.put(enumClass, entries);
    }

}
