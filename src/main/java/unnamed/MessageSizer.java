/*
 * Computes the serialized size of a T; either method may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface MessageSizer<T> {
  int getSerializedSizeNoCache(T src) throws IOException;

  int getSerializedSize(T src) throws IOException;
}
