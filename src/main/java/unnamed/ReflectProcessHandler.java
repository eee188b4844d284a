package unnamed;

/**
 * Work sent across processes by CrossProcessInvoker. The class is created again by name on the
 * other side, so implementers need a no-argument constructor.
 */
public interface ReflectProcessHandler<T> {
    T getParam();

    ValueHolder3 handle(T param);
}
