package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A registry of {@link RequestTransformer RequestTransformers} keyed by their source and target class.
 */
public class TranscoderRegistry {
  private final Map<ClassPairKey, RequestTransformer<?, ?>> transcoders = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <Z, R> RequestTransformer<Z, R> getTranscoder(Class<Z> decodedClass, Class<R> transcodedClass) {
    // Equal classes need no registration; the identity transcoder is returned.
    if (decodedClass.equals(transcodedClass)) {
      return IdentityTranscoder.get();
    }

    RequestTransformer<Z, R> result;
    // KEY is shared, so filling it and looking it up must both happen under its lock.
    synchronized (KEY) {
      KEY.set(decodedClass, transcodedClass);
      result = (RequestTransformer<Z, R>) transcoders.get(KEY);
    }
    if (result == null) {
      throw new IllegalArgumentException("No transcoder registered for " + decodedClass + " and " + transcodedClass);
    }
    return result;
  }

  public <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass, RequestTransformer<Z, R> transcoder) {
    // A later registration for an equal pair replaces the earlier one.
    transcoders.put(new ClassPairKey(decodedClass, transcodedClass), transcoder);
  }

  private static final ClassPairKey KEY = new ClassPairKey();
  /*
   * This shared key is reused for lookups instead of allocating a new key object each time.
   */
}
