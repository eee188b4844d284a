/*
 * Callbacks that report a load's start, its failure, its success with a bundle path, and its
 * finish.
 */
package unnamed;

public interface LoadCallback3 {

    void onBegin();

    void onError(Throwable throwable);

    void onSuccess(String bundlePath);

    void onFinish();

}
