/*
 * Contract for attaching to a target, detaching, and creating a holder from an id and a child
 * count.
 */
package unnamed;

public interface PageHost2 {
    void attach(AttachTarget targetView);

    void detach();

    t9f createHolder(int id, int childCount);
}
