// Stand-in for the Honor push SDK's result callback (Honor's own SDK, not served here; callers name
// it in `unnamed`): one answer, a result or a failure code with its message.
package unnamed;

public interface TokenCallback2<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
