/*
 * Stores, for each gesture id, the ids it must wait for and the ids it may run alongside, both
 * read from a React Native config map. configure installs this registry as the gesture's diff
 * checker and records both lists. isSameItem then tells whether the old gesture waits for the new
 * one, and isSameOrder whether they may run together, while the other two checks return false.
 * removeHandler drops one gesture's entries and clear drops them all.
 */
package unnamed;

import android.util.SparseArray;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class GestureRelationRegistry implements ItemDiffChecker {
  private SparseArray<int[]> waitForMap = new SparseArray<>();
  private SparseArray<int[]> simultaneousHandlersMap = new SparseArray<>();

  private int[] readIntArray(ReadableMap config, String key) {
    ReadableArray array = config.getArray(key);
    // Despite its name, id holds the array length, so [3, 7] yields a two-element int array.
    int id = array.size();
    int[] targetArray = new int[id];
    for (int idx = 0; idx < id; idx++) {
      targetArray[idx] = array.getInt(idx);
    }
    return targetArray;
  }

  @Override
  public boolean isSameGroup(GestureBase oldItem, GestureBase newItem) {
    return false;
  }

  @Override
  public boolean isSameItem(GestureBase oldItem, GestureBase newItem) {
    // Only oldItem's own list is searched, so A waiting for B does not make B wait for A.
    int[] waitFor = waitForMap.get(oldItem.getId());
    if (waitFor != null) {
      for (int i = 0; i < waitFor.length; i++) {
        if (waitFor[i] == newItem.getId()) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean isSameContent(GestureBase oldItem, GestureBase newItem) {
    return false;
  }

  @Override
  public boolean isSameOrder(GestureBase oldItem, GestureBase newItem) {
    int[] handlers = simultaneousHandlersMap.get(oldItem.getId());
    if (handlers != null) {
      for (int i = 0; i < handlers.length; i++) {
        if (handlers[i] == newItem.getId()) {
          return true;
        }
      }
    }
    return false;
  }

  public void configure(GestureBase event, ReadableMap config) {
    event.setDiffChecker(this);
    if (config.hasKey("waitFor")) {
      int[] waitForArray = readIntArray(config, "waitFor");
      // Configuring the same id again replaces its list, while a config without this key leaves
      // any earlier list in place.
      waitForMap.put(event.getId(), waitForArray);
    }
    if (config.hasKey("simultaneousHandlers")) {
      int[] handles = readIntArray(config, "simultaneousHandlers");
      simultaneousHandlersMap.put(event.getId(), handles);
    }
  }

  public void removeHandler(int id) {
    waitForMap.remove(id);
    simultaneousHandlersMap.remove(id);
  }

  public void clear() {
    waitForMap.clear();
    simultaneousHandlersMap.clear();
  }
}
