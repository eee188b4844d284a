package unnamed;

/**
 * Checked exception that carries a message and, optionally, the cause that triggered it.
 */
public class ResourceException extends Exception {
  public ResourceException(String detailMessage) {
    super(detailMessage);
  }

  public ResourceException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }
}
