/*
 * Shared singleton whose invoke always supplies the fixed message that more input remains to
 * consume.
 */
package unnamed;

public final class ExtraInputMessage implements ResultSupplier<String> {
    public static final ExtraInputMessage INSTANCE = new ExtraInputMessage();

    @Override
    public final String invoke() {
        return "There is more input to consume";
    }
}
