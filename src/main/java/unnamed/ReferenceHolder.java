package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

final class ReferenceHolder {

   @NotNull
   private final ValueResultCallback<Integer> reference;

   /**
    * The argument is checked before it is stored; callers must pass a non-null callback.
    */
   public ReferenceHolder(@NotNull ValueResultCallback<Integer> reference) {
      super();
      Intrinsics.checkNotNullParameter(reference, "reference");
      this.reference = reference;
   }

}
