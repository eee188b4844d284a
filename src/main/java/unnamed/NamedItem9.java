/*
 * Callback holder that keeps a name given at construction.
 */
package unnamed;

public class NamedItem9 extends AbstractCallbackHolder {
    private String name;

    public NamedItem9(String name) {
        this.name = name;
    }
}
