package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder whose equality and hash use both e and originFrom. The same event with two
 * different origins gives two distinct keys.
 */
public final class RmsEventWrapper {

  @NotNull
  private final SendToFeAware e;
  @Nullable
  private final String originFrom;

  public RmsEventWrapper(@NotNull SendToFeAware e, @Nullable String originFrom) {
    Intrinsics.checkNotNullParameter(e, "e");
    this.e = e;
    this.originFrom = originFrom;
  }

  @NotNull
  public final SendToFeAware getE() {
    return e;
  }

  @Nullable
  public final String getOriginFrom() {
    return originFrom;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // check whether the compared object is this object
    if (this == other) {
      return true;
    }

    // check whether the compared object is an instance with the right type
    if (!(other instanceof RmsEventWrapper)) {
      return false;
    }

    // typecast 'other' to RmsEventWrapper so that we can compare data members
    RmsEventWrapper otherMyClass = (RmsEventWrapper) other;

    // compare data members and return accordingly
    if (!Intrinsics.areEqual(this.e, otherMyClass.e)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.originFrom, otherMyClass.originFrom)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // e is hashed without a null check, so it must never be null.
    int result = e.hashCode();
    // A null originFrom adds 0, so hashing does not throw when there is no origin.
    result = 31 * result + (originFrom != null ? originFrom.hashCode() : 0);
    return result;
  }

  @NotNull
  @Override
  public String toString() {
    return "RmsEventWrapper(e=" + e + ", originFrom=" + originFrom + ")";
  }
}
