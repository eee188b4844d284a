package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class UnitResumer extends ParentChainLink {
   @NotNull
   private final Continuation<UnitValue> continuation;

   public UnitResumer(@NotNull Continuation<? super UnitValue> continuation) {
      super();
      this.continuation = (Continuation<UnitValue>)continuation;
   }

   @Override
   public boolean isPending() {
      return false;
   }

   @Override
   public void onCancel(@Nullable Throwable cause) {
      // The continuation is resumed with a result built from UnitValue.INSTANCE for any cause,
      // including null. The cause itself is never passed on.
      Continuation<UnitValue> target = this.continuation;
      Result.Companion companion = Result.Companion;
      target.resumeWith(Result.b(UnitValue.INSTANCE));
   }
}
