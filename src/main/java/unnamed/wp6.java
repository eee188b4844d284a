package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Joins hpd and e92 for the same T and requires a non-null SerialDescriptor descriptor.
 */
public interface wp6<T> extends hpd<T>, e92<T> {
   @Override
   @NotNull
   SerialDescriptor getDescriptor();
}
