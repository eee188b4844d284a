/*
 * Small pooled holder for the result of SectionAdapter's position lookup. obtain reuses one of up
 * to five spare instances after resetting it, and recycle returns an instance to the pool; both
 * lock the pool list.
 */
package com.sankuai.ngboss.ui.recyclerview;

import java.util.ArrayList;

class ItemPosition {
  private static ArrayList<ItemPosition> pool = new ArrayList<>(5);

  public int groupIndex;
  public int childIndex;
  /**
   * 2 marks a group header and 1 a child row.
   */
  public int type;
  int flatPosition;

  private void reset() {
    groupIndex = 0;
    childIndex = 0;
    flatPosition = 0;
    type = 0;
  }

  private ItemPosition() {
  }

  static ItemPosition obtain(int type, int groupPosition, int childPosition, int flatPosition) {
    ItemPosition flatItem = ItemPosition.acquire();
    flatItem.type = type;
    flatItem.groupIndex = groupPosition;
    flatItem.childIndex = childPosition;
    flatItem.flatPosition = flatPosition;
    return flatItem;
  }

  private static ItemPosition acquire() {
    synchronized (pool) {
      if (pool.size() > 0) {
        ItemPosition item = pool.remove(0);
        item.reset();
        return item;
      } else {
        return new ItemPosition();
      }
    }
  }


  public void recycle() {
    synchronized (pool) {
      if (pool.size() < 5) {
        pool.add(this);
      }
    }
  }
}
