/*
 * Wraps a list of BaseMessage3 items; it is created only through of, which keeps the given list
 * reference.
 */
package unnamed;

import java.util.List;

public final class ItemBatch {

  private List<BaseMessage3> items;

  private ItemBatch(List<BaseMessage3> items) {
    this.items = items;
  }

  public static ItemBatch of(List<BaseMessage3> items) {
    return new ItemBatch(items);
  }
}
