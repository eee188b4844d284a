package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Implementations may throw any Throwable, so each caller must catch it.
 */
public interface TransitJumpHandler {

  //@param context 跳转的上下文context
  //@param intent  本次跳转的目标intent
  void handleTransitJump(Context context, Intent intent) throws Throwable;

}
