package unnamed;

import java.io.IOException;
import java.util.Arrays;

final class OggPageReader {
  private int lacingIndex;
  private boolean continuesPacket;

  private final PageHeader header = new PageHeader();

  /**
   * 65025 is 255 segments of 255 bytes, the most one Ogg page holds; it grows past that only for
   * packets spanning pages.
   */
  private final PacketBuffer payload = new PacketBuffer(new byte[65025], 0);

  private int segmentIndex = -1;

  // Data access methods
  public PageHeader getHeader() {
    return header;
  }

  public PacketBuffer getPayload() {
    return payload;
  }

  // Data mutation methods
  public void reset() {
    header.reset();
    payload.reset();
    segmentIndex = -1;
    continuesPacket = false;
  }

  public void trimPayload() {
    if (payload.data.length == 65025) {
      return;
    }
    // Shrinks a grown buffer back toward 65025, never below the bytes it still holds.
    payload.data = Arrays.copyOf(payload.data, Math.max(65025, payload.limit()));
  }

  /**
   * Reads the next packet from the provided {@link PacketInput}.
   *
   * <p>The data contained by the {@link #payload} field is valid until the next call to this
   * method.
   *
   * @param input The {@link PacketInput} to read from.
   * @return Whether a packet was read.
   * @throws IOException If reading the next packet failed.
   * @throws InterruptedException If the thread is interrupted.
   */
  public boolean readPacket(PacketInput input) throws IOException, InterruptedException {
    StateChecks.checkState(input != null);

    // The last call returned a whole packet, so its bytes are dropped before reading on.
    if (continuesPacket) {
      continuesPacket = false;
      payload.reset();
    }

    while (!continuesPacket) {
      if (segmentIndex < 0) {
        if (!header.populate(input, /* quiet= */ true)) {
          return false;
        }
        int segmentIndex = 0;
        int bytesToSkip = header.headerSize;
        // Flag 0x01 marks a page continuing a packet from the page before; with an empty payload
        // there is no start to join, so those segments are skipped.
        if ((header.type & 0x01) == 0x01 && payload.limit() == 0) {
          bytesToSkip += readPacketLength(0);
          segmentIndex += lacingIndex;
        }
        input.skipFully(bytesToSkip);
        this.segmentIndex = segmentIndex;
      }
      int packetLength = readPacketLength(segmentIndex);
      int nextSegmentIndex = segmentIndex + lacingIndex;
      if (packetLength > 0) {
        if (payload.capacity() < payload.limit() + packetLength) {
          payload.data = Arrays.copyOf(payload.data, payload.limit() + packetLength);
        }
        input.readFully(payload.data, payload.limit(), packetLength);
        payload.setLimit(payload.limit() + packetLength);
        // A last lacing value of 255 means the packet goes on in the next segment or page.
        continuesPacket = header.laces[nextSegmentIndex - 1] != 255;
      }
      // Past the last segment, -1 forces the next page header to be read.
      if (nextSegmentIndex == header.pageSegmentCount) {
        nextSegmentIndex = -1;
      }
      segmentIndex = nextSegmentIndex;
    }
    return true;
  }

  // Internal methods
  private int readPacketLength(int firstSegmentIndex) {
    // Sums lacing values until one is under 255; lacingIndex ends as the segment count used.
    // Example: 255, 255, 10 give 520 over 3 segments.
    lacingIndex = 0;
    int length = 0;
    int segmentIndex = firstSegmentIndex;
    while ((segmentIndex + lacingIndex) < header.pageSegmentCount) {
      int segmentLength = header.laces[segmentIndex + lacingIndex++];
      length += segmentLength;
      if (segmentLength != 255) {
        break;
      }
    }
    return length;
  }
}
