/*
 * Passes receiver, owner, name, signature and flags unchanged to the property-reference
 * superclass.
 */
package unnamed;

import kotlin.SinceKotlin;

public class CallableAdapter extends PropertyGetterReference {
   @SinceKotlin(
           version = "1.4"
   )
   public CallableAdapter(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
