package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Joins hpd and e92 for the same T and requires a non-null uod descriptor.
 */
public interface wp6<T> extends hpd<T>, e92<T> {
   @Override
   @NotNull
   uod getDescriptor();
}
