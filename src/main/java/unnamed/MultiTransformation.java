package unnamed;

import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation<T> implements saf<T> {

  private String cachedId;
  private final Collection<? extends saf<T>> transformations;

  @SafeVarargs
  public MultiTransformation(saf<T>... transformations) {
    if (transformations.length < 1)
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public ryc<T> a(ryc<T> resource, int outWidth, int outHeight) {
    ryc<T> next = resource;

    for (saf<T> transformation : transformations) {
      ryc<T> transformed = transformation.a(next, outWidth, outHeight);
      // Only intermediate results are recycled, never the caller's input or one that a
      // transformation returned unchanged.
      if (next != null && !next.equals(resource) && !next.equals(transformed)) {
        next.recycle();
      }
      next = transformed;
    }

    return next;
  }

  @Override
  public String getId() {
    // Built on first call by joining each transformation's id in order, then reused.
    if (cachedId == null) {
      StringBuilder sb = new StringBuilder();
      for (saf<T> transformation : transformations) {
        sb.append(transformation.getId());
      }
      cachedId = sb.toString();
    }
    return cachedId;
  }
}
