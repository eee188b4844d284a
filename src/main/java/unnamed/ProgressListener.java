/*
 * Callback that receives progress updates as an int.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(int progress);

}
