/*
 * Lets a component handle URLs and back presses, hide itself and switch to an integer mode.
 */
package unnamed;

public interface BackHandler {
    boolean handleUrl(String url);
    boolean onBackPressed();
    void hide();
    void setMode(int mode);
}
