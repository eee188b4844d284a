package unnamed;

/**
 * Shares one instance whose stack trace is set to lnc.b when the class loads.
 */
public final class PreallocatedSignal
    extends lnc
{
    private static final PreallocatedSignal instance;

    private PreallocatedSignal() {
    }

    public static PreallocatedSignal getInstance() {
        // The shared instance is used unless lnc.a asks for a new one per call
        if (!lnc.a) {
            return instance;
        }
        return new PreallocatedSignal();
    }

    static {
        // Only the shared instance gets lnc.b; instances created per call keep their own stack
        // trace.
        instance = new PreallocatedSignal();
        instance.setStackTrace(lnc.b);
    }
}
