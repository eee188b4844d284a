package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils8 {
  /**
   * Returns an unmodifiable list containing the given elements, in order.
   *
   * @param eles the elements to be contained in the list
   * @return an {@code unmodifiableList} containing the specified elements
   * @throws NullPointerException if any of the elements are null
   */
  @SuppressWarnings("unchecked")
  public static <T> List<T> asUnmodifiableList(Object[] eles) {
    ArrayList<T> list = new ArrayList<T>(eles.length);
    for (Object e : eles) {
      // A null anywhere throws before any list is returned. The wrapped list is never exposed, so
      // nothing can change it.
      Objects.requireNonNull(e);
      list.add((T)e);
    }
    return (List<T>)Collections.unmodifiableList(list);
  }
}
