/*
 * A callback that receives one Event carrying a result of type D.
 */
package unnamed;

public interface ResultCallback36<D> {
    void deliver(Event<D> result);
}
