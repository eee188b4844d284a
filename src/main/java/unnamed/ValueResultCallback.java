/*
 * Combines Observable2 of V with ObservableValue and adds no members.
 */
package unnamed;

public interface ValueResultCallback<V> extends Observable2<V>, ObservableValue {

}
