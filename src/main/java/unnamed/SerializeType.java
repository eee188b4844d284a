/*
 * Two serialization formats, Json and Thrift, with a Kotlin entries list built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SerializeType {
    Json,
    Thrift;

    private static final EnumEntries<SerializeType> entries = EnumEntriesKt.enumEntries(values());
}
