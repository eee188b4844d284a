/*
 * Checked exception whose only state is the message handed to Exception.
 */
package unnamed;

public class BusinessException3 extends Exception {
    public BusinessException3(String message) {
        super(message);
    }
}
