package unnamed;

import android.util.JsonReader;

import java.io.IOException;

interface JsonValueReader<V> {
  /**
   * Read failures reach the caller as IOException.
   */
  V readValue(JsonReader reader, float locGain) throws IOException;
}
