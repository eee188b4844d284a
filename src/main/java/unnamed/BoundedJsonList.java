/*
 * List whose indexed add caps it at maxSize by dropping the last item, and whose toString emits a
 * JSON array holding each non-null item parsed as a JSON object, skipping items that fail to parse
 * and giving "" for an empty list.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoundedJsonList<E> extends LinkedList<E> {
  private int maxSize;
  
  public BoundedJsonList(int maxSize) {
    this.maxSize = maxSize;
  }
  
  // When full, the last element is dropped before inserting
  public void add(int index, E element) {
    // Only this overload checks the bound; with maxSize 3 and three items, add(0, x) drops the
    // third, so x leads and the size stays 3.
    if (size() >= this.maxSize)
      remove(size() - 1); 
    super.add(index, element);
  }
  
  public String toString() {
    Iterator<E> iterator = iterator();
    if (!iterator.hasNext())
      return ""; 
    JSONArray array = new JSONArray();
    while (true) {
      E item = iterator.next();
      if (item != null)
        try {
          array.put(new JSONObject(item.toString()));
        } catch (JSONException e) {
          PassportDebugUtil.throwIfDebug(e);
        }  
      if (!iterator.hasNext())
        return array.toString(); 
    } 
  }
}
