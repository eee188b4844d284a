/*
 * Describes one node of a reflected type tree: its Java class, its properties and its parent node.
 */
package unnamed;

public interface ReflectionNode {
    public Class<?> getJavaClass();

    public ReflectionProperty[] getProperties();

    public ReflectionNode getParent();
}
