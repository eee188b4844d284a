/*
 * Forwards a one-argument callback to onBubbleShown on its receiver, unboxing the argument with
 * Number.longValue and returning Unit.
 */
package unnamed;

import kotlin.Unit;

final class BubbleShownRef extends CallableRef implements OneArgFunction {
   BubbleShownRef(Object receiver) {
      super(1, receiver, BubbleController.class, "onBubbleShown", "onBubbleShown(J)V", 0);
   }

   @Override
   public Object invoke(Object arg) {
      this.invoke(((Number)arg).longValue());
      return Unit.INSTANCE;
   }

   public final void invoke(long p1) {
      ((BubbleController)this.receiver).onBubbleShown(p1);
   }
}
