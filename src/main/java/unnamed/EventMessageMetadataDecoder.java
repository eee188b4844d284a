/*
 * Turns the input buffer's bytes up to its limit into one EventMessage wrapped in Metadata. Its
 * fields come from successive reads, and the bytes that remain are copied as message data.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageMetadataDecoder implements MetadataDecoder {

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer) {
    ByteBuffer buffer = inputBuffer.c;
    byte[] data = buffer.array();
    int size = buffer.limit();
    ParsableByteArray emsgData = new ParsableByteArray(data, size);
    String schemeIdUri = emsgData.q();
    String value = emsgData.q();
    long timescale = emsgData.y();
    // Skip one 32-bit field.
    emsgData.J(4);
    // The raw duration is in timescale units: 180000 at timescale 90000 gives 2000 ms, and a
    // timescale of 0 throws ArithmeticException.
    long durationMs =
        (emsgData.y() * 1000L) / timescale;
    long id = emsgData.y();
    byte[] messageData = Arrays.copyOfRange(data, emsgData.c(), size);
    return new Metadata(
        new EventMessage(schemeIdUri, value, durationMs, id, messageData));
  }
}
