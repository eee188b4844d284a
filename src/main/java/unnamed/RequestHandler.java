package unnamed;

/**
 * A request over a Pike client whose reply, of type R, goes to the callback.
 */
public interface RequestHandler<R extends ToggleableBase> {
    void setCallback(Callback<R> callback);

    interface Callback<R> {
        void onSuccess(R result);

        void onFailed(int code, String message);
    }
}
