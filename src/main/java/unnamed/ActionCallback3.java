/*
 * Contract for a destroyable callback that shows a title with a URL and can be reset.
 */
package unnamed;

public interface ActionCallback3 extends Destroyable {

    String getTitle();

    void reset();

    void show(String title, String url);
}
