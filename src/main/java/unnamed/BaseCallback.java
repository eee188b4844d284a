package unnamed;

/**
 * Adds nothing to ChartRenderer; concrete subclasses must implement its methods.
 */
public abstract class BaseCallback<T> implements ChartRenderer<T>   {
}
