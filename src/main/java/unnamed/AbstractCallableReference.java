/*
 * Abstract base that hands a receiver, owner class, name, signature and flags unchanged to its
 * superclass constructor.
 */
package unnamed;

import kotlin.SinceKotlin;

public abstract class AbstractCallableReference extends fyb {
   @SinceKotlin(version = "1.4")
   public AbstractCallableReference(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
