/*
 * Maps one throwable to another; IDENTITY returns the same object it receives.
 */
package unnamed;

public interface ThrowableMapper {
  public static final ThrowableMapper IDENTITY = new ThrowableMapper() {
      @Override
      public Throwable map(Throwable throwable) {
        return throwable;
      }
    };
  
  Throwable map(Throwable throwable);
}
