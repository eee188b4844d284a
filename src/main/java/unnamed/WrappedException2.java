/*
 * Runtime exception wrapper whose cause goes through Preconditions3.checkNotNull before reaching
 * the superclass constructor.
 */
package unnamed;

public class WrappedException2 extends WrappedRuntimeException {
    private static final long serialVersionUID = 1L;

    public WrappedException2(Throwable cause) {
        super(Preconditions3.checkNotNull(cause));
    }
}
