package unnamed;

/**
 * A piece of work posted to the IM task queue; the queue's worker thread calls execute when
 * the task is due.
 */
public abstract class Task3 {

    public abstract void execute();
}
