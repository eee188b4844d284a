/*
 * Exception that passes its message to AnimationConfigException and adds nothing else.
 */
package unnamed;

public class MessageException7 extends AnimationConfigException {

    public MessageException7(String message) {
        super(message);
    }

}
