/*
 * Callback holder with a private text field that the constructor sets to an empty string.
 */
package unnamed;

public class NamedItem4 extends AbstractCallbackHolder {
    private String text;

    public NamedItem4() {
        this.text = "";
    }
}
