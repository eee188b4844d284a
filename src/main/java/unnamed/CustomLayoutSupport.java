/*
 * Lets a view report whether its children need custom layout.
 */
package unnamed;

public interface CustomLayoutSupport {
    boolean needsCustomLayoutForChildren();
}
