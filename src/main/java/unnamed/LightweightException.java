/*
 * Every getInstance caller receives one shared DecodeException, whose stack trace is replaced by
 * the shared empty trace once at class load.
 */
package unnamed;

/**
 * Shared instance that carries no stack trace.
 */
public final class LightweightException extends DecodeException {

  private static final LightweightException INSTANCE = new LightweightException();
  static {
    INSTANCE.setStackTrace(DecodeException.EMPTY_STACK_TRACE);
  }

  private LightweightException() {}

  public static LightweightException getInstance() {
    return INSTANCE;
  }
}
