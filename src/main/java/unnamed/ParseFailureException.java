/*
 * Checked exception that carries only a caller-supplied message.
 */
package unnamed;

public class ParseFailureException extends Exception {
  public ParseFailureException(String msg) {
    super(msg);
  }
}
