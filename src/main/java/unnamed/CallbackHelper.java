/*
 * onEvent has an empty body, so each event passed in is ignored.
 */
package unnamed;

/**
 * 回调
 */
public final class CallbackHelper {
    public static void onEvent(final DishBinderAdapter.Event event) {
    }
}
