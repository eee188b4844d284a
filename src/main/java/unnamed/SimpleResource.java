/*
 * Cache resource that wraps one non-null value, with a settable key, size 1, no format and no
 * cleanup.
 */
package unnamed;

public class SimpleResource<T> implements CacheableResource<T> {
  protected final T data;

  public SimpleResource(T data) {
    if (data == null) {
      // Rejecting null here lets get() return data without checks.
      throw new NullPointerException("Data must not be null");
    }
    this.data = data;
  }

  private CacheKey2 key;

  @Override
  public void setKey(CacheKey2 key) {
    this.key = key;
  }

  @Override
  public CacheKey2 getKey() {
    return key;
  }

  @Override
  public final T get() {
    return data;
  }

  @Override
  public String getFormat() {
  return null;
}

  @Override
  public final int getSize() {
    // Fixed at 1 whatever the data holds.
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
