/*
 * Builds a Fragment from an int and a LinkEntry, or returns null.
 */
package unnamed;

import android.support.v4.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FragmentFactory {
    @Nullable
    Fragment createFragment(int i, @NotNull LinkEntry linkEntry);
}
