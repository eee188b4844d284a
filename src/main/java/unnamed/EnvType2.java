/*
 * Lists two environments, release and test, with cached Kotlin enum entries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EnvType2 {
	RELEASE, TEST;
	private static final EnumEntries<EnvType2> envConfig = EnumEntriesKt.<EnvType2>enumEntries(values());
}
