/*
 * Result callback that exposes its result class, with onSuccess for results and onFail for codes
 * and messages.
 */
package unnamed;

public interface ResultCallback6<T> {
    Class<T> getResultClass();
    void onSuccess(T resp);
    void onFail(final int code, final String msg);
}
