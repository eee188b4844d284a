/*
 * A weak reference to a Throwable whose equality and hash use object identity. The identity hash
 * is taken at construction, so hashCode does not change after the referent is collected. That
 * keeps lookups stable when instances are used as hash keys and cleared through the reference
 * queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

final class IdentityThrowableRef extends WeakReference<Throwable> {

  private final int identityHash;

  public IdentityThrowableRef(Throwable referent, ReferenceQueue<Throwable> queue) {
    super(referent, queue);
    this.identityHash = System.identityHashCode(referent);

    // The super call and hash run first, so a null referent is rejected here with
    // NullPointerException carrying this message.
    Objects.requireNonNull(referent, "The referent cannot be null");
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != null && obj.getClass() == IdentityThrowableRef.class) {
      if (this == obj) {
        return true;
      }
      IdentityThrowableRef that = (IdentityThrowableRef)obj;
      // Identity comparison of both referents plus the cached hashes; a cleared reference compares
      // equal to another only if both hashes match and both get() calls return null.
      if (this.identityHash == that.identityHash && this.get() == that.get()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return identityHash;
  }
}
