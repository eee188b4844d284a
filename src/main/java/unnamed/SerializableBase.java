/*
 * Abstract serializable base over ExecutionContextHolder with a fixed serial version.
 */
package unnamed;

public abstract class SerializableBase<T> extends ExecutionContextHolder<T> {
    private static final long serialVersionUID = 1L;
}
