/*
 * Stores a Kotlin property reference to an Int value; the constructor rejects null through
 * Intrinsics.checkNotNullParameter, which throws naming the parameter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty0;

final class ReferenceHolder {

   @NotNull
   private final KProperty0<Integer> reference;

   public ReferenceHolder(@NotNull KProperty0<Integer> reference) {
      super();
      Intrinsics.checkNotNullParameter(reference, "reference");
      this.reference = reference;
   }

}
