/*
 * Wraps PropertyAccessor.getterNotNull on a fixed receiver as a one-argument function, so a value
 * read from a target is returned as a FractionValue.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class GetterNotNullFunction extends FunctionReferenceImpl implements Function1 {
   GetterNotNullFunction(Object receiver) {
      super(1, receiver, PropertyAccessor.class, "getterNotNull", "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;", 0);
   }

   @Override
   public final FractionValue invoke(Object target) {
      return (FractionValue)((PropertyAccessor)this.receiver).getterNotNull(target);
   }
}
