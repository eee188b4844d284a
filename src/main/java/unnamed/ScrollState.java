/*
 * Mutable holder for a scroll position (offset, index, count), an enabled flag and the owning
 * ScrollTarget. Setters store values as given, with no range checks.
 */
package unnamed;

public final class ScrollState {
   private int offset;
   private int index;
   private int count;
   private boolean enabled;
   private ScrollTarget owner;

   public ScrollTarget getOwner() {
      return this.owner;
   }

   public void setOffset(int offset) {
      this.offset = offset;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setOwner(ScrollTarget owner) {
      this.owner = owner;
   }

   public void setCount(int count) {
      this.count = count;
   }
}
