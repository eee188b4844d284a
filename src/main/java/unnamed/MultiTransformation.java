/*
 * Chains Glide transformations into one, feeding each output into the next one and joining all
 * member ids into one cache id. Intermediate results are recycled once replaced, while the
 * caller's input resource is never recycled here.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation<T> implements Transformation<T> {

  private String cachedId;
  private final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(Transformation<T>... transformations) {
    if (transformations.length < 1)
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
    Resource<T> next = resource;

    for (Transformation<T> transformation : transformations) {
      Resource<T> transformed = transformation.transform(next, outWidth, outHeight);
      // Recycle the previous intermediate only if it is neither the original input nor the value
      // just returned, because a transformation may return its argument unchanged.
      if (next != null && !next.equals(resource) && !next.equals(transformed)) {
        next.recycle();
      }
      next = transformed;
    }

    return next;
  }

  @Override
  public String getId() {
    // Built once from the member ids in order, then reused.
    if (cachedId == null) {
      StringBuilder sb = new StringBuilder();
      for (Transformation<T> transformation : transformations) {
        sb.append(transformation.getId());
      }
      cachedId = sb.toString();
    }
    return cachedId;
  }
}
