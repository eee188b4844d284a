/*
 * Transforms strings and lets ValueObserver listeners for String values be added and removed.
 */
package unnamed;

public interface StringCallbackRegistry {

  String transform(String value);
  
  void addListener(ValueObserver<String> listener);
  
  void removeListener(ValueObserver<String> listener);
}
