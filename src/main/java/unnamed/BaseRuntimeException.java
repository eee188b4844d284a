package unnamed;

/**
 * Common base of the app's unchecked error types; each subclass is told apart by its type alone.
 */
public abstract class BaseRuntimeException extends RuntimeException {
}
