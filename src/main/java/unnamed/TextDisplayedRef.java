/*
 * Forwards a two-argument callback to onTextDisplayed on its receiver, unboxing an int and a long
 * and returning the result as a Boolean.
 */
package unnamed;

final class TextDisplayedRef extends CallableRef implements TwoArgFunction {
   TextDisplayedRef(Object receiver) {
      super(2, receiver, BubbleController.class, "onTextDisplayed", "onTextDisplayed(IJ)Z", 0);
   }

   @Override
   public Object invoke(Object first, Object second) {
      return this.seekTo(((Number)first).intValue(), ((Number)second).longValue());
   }

   public final Boolean seekTo(int p1, long p2) {
      return ((BubbleController)this.receiver).onTextDisplayed(p1, p2);
   }
}
