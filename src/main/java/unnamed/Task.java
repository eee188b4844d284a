/*
 * Task contract: readiness check, chaining through setNext, id, size and reset.
 */
package unnamed;

public interface Task {

    boolean isReady();

    void setNext(Task task);

    int getId();

    int getSize();

    void reset();
}
