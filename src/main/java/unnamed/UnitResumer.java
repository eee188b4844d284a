package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class UnitResumer extends ParentChainLink {
   @NotNull
   private final Continuation<Unit> continuation;

   public UnitResumer(@NotNull Continuation<? super Unit> continuation) {
      super();
      this.continuation = (Continuation<Unit>)continuation;
   }

   @Override
   public boolean isPending() {
      return false;
   }

   @Override
   public void onCancel(@Nullable Throwable cause) {
      // The continuation is resumed with a result built from Unit.INSTANCE for any cause,
      // including null. The cause itself is never passed on.
      Continuation<Unit> target = this.continuation;
      Result.Companion companion = Result.Companion;
      target.resumeWith(Result.b(Unit.INSTANCE));
   }
}
