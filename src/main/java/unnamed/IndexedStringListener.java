/*
 * Callback that receives a selected item's position and its non-null string value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface IndexedStringListener {

    void onItemSelected(int index, @NotNull String value);
}
