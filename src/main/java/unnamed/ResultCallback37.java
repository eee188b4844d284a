/*
 * Callback that receives a CrashInfo once a result is available.
 */
package unnamed;

/**
 * 结果回调
 *
 */
public interface ResultCallback37 {
    void onResult(CrashInfo crashInfo);
}
