/*
 * Final BaseRuntimeException subclass that holds a private non-null String field named text.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TextHolder2 extends BaseRuntimeException {
   @NotNull
   private String text = "";

}
