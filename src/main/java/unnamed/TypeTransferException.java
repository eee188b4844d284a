/*
 * Exception for a type that has no TypeTransfer. create fills a fixed template with the type name,
 * and isTransferError recognises that template by its fixed ending, so both must change together.
 */
package unnamed;

public class TypeTransferException extends Exception {
    public TypeTransferException(String message) {
        super(message);
    }

    public static TypeTransferException create(String typeName) {
        return new TypeTransferException(formatMessage(typeName));
    }

    public static String formatMessage(String typeName) {
        return String.format("the %s can not transfer!!!, please implement it's TypeTransfer", typeName);
    }

    public static boolean isTransferError(String message) {
        return message != null && message.endsWith("can not transfer!!!, please implement it's TypeTransfer");
    }
}
