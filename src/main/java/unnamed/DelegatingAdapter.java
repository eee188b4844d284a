/*
 * BaseMessageHandler subclass that only forwards its HandlerContext to the superclass constructor.
 */
package unnamed;

public class DelegatingAdapter extends BaseMessageHandler {
    public DelegatingAdapter(HandlerContext context) {
        super(context);
    }
}
