/*
 * Singleton Keyable whose updateDigest feeds nothing into the digest, so any digest computed with
 * it is unchanged.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class EmptyKeyable implements Keyable {
  private static final EmptyKeyable INSTANCE = new EmptyKeyable();

  public static EmptyKeyable getInstance() {
    return INSTANCE;
  }

  private EmptyKeyable() {
    // Singleton.
  }

  /**
   * Leaves messageDigest untouched and never throws, despite the declared exception.
   */
  @Override
  public void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
    // Do nothing.
  }
}
