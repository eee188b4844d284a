/*
 * Implements LocatedResource, with a private name field that is exposed only through getName.
 */
package unnamed;

public class NamedBean implements LocatedResource {
    public String getName() {
        return name;
    }

    private String name;
}
