/*
 * Single-method interface that registers an Event subscriber for D values.
 */
package unnamed;

public interface ResultCallback33<D> {
    void subscribe(Event<D> subscriber);
}
