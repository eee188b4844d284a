package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * Marked as GWT-compatible with an emulated variant; the class itself declares no members.
 */
@GwtCompatible(emulated = true)
abstract class GwtEmulatedBase {
}
