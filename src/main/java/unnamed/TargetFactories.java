/*
 * Declares three non-null getters, each returning an object typed to one shared Target parameter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TargetFactories<Target> {
   @NotNull
   Descriptor<Target, ?> getPresenterFactory();

   @NotNull
   Formatter2<Target> getBinderFactory();

   @NotNull
   OperationSequence<Target> getStateFactory();
}
