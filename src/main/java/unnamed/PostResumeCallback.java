/*
 * Callback interface whose implementers react through onPostResume.
 */
package unnamed;

public interface PostResumeCallback {
    void onPostResume();
}
