/*
 * Abstract base that implements CallbackDispatcher.Callback2 and adds no members of its own.
 */
package unnamed;

public abstract class AbstractCallbackBase implements CallbackDispatcher.Callback2 {
}
