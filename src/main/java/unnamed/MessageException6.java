/*
 * Carries a message string in a package-visible field that the constructor sets.
 */
package unnamed;

public class MessageException6 extends AbstractCallbackHolder {
    String message;

    public MessageException6(String message) {
        this.message = message;
    }
}
