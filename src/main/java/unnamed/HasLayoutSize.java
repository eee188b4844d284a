/*
 * Lets an implementer report its layout height and width as ints.
 */
package unnamed;

public interface HasLayoutSize {
    int getLayoutHeight();

    int getLayoutWidth();
}
