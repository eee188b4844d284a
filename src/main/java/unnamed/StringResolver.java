/*
 * Abstract lookup that says whether a path is handled and gives a label and a description for it.
 */
package unnamed;

abstract class StringResolver {
    public abstract boolean isSupported(String path);

    public abstract String resolveLabel(String path);

    public abstract String resolveDescription(String path);
}
