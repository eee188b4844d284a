package unnamed;

import java.util.List;

public final class ListUtils6 {
  /**
   * Returns a list containing only the given element.
   */
  public static List listOf(Object element) {
    // Wraps the single element in a one-slot array, including when the element is null.
    return ListUtils8.asUnmodifiableList(new Object[]{element});
  }
}
