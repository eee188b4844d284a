package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must return a non-null jp1 from getContext2.
 */
public interface HasContext {
   @NotNull
   jp1 getContext2();
}
