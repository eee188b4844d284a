/*
 * Static hooks that take a target and a nullable listener; both bodies are empty, so calls have no
 * effect.
 */
package unnamed;

import android.support.annotation.Nullable;

import io.flutter.view.e;

public final class ViewListeners {
   public static void attachKeyListener(e.c target, @Nullable e.b listener) {
   }

   public static void attachSemanticsListener(e.c target, @Nullable e.a listener) {
   }
}
