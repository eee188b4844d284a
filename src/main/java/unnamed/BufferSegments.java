/*
 * Immutable record of a ByteBuffer with its long offset, size and capacity plus a separate lookup
 * ByteBuffer; the six-argument constructor drops its marker byte and passes the rest unchanged to
 * the private one.
 */
package unnamed;

import java.nio.ByteBuffer;

final class BufferSegments {
  final ByteBuffer buffer;

  final long offset;

  final long size;

  final long capacity;

  final ByteBuffer lookupBuffer;

  private BufferSegments(ByteBuffer buffer, long offset, long size, long capacity,
      ByteBuffer lookupBuffer) {
    this.buffer = buffer;
    this.offset = offset;
    this.size = size;
    this.capacity = capacity;
    this.lookupBuffer = lookupBuffer;
  }

  // package-level entry point; the trailing byte only tells the signatures apart
  BufferSegments(ByteBuffer buffer, long offset, long size, long capacity,
      ByteBuffer lookupBuffer, byte marker) {
    this(buffer, offset, size, capacity, lookupBuffer);
  }
}
