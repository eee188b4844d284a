package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads a FLAC stream packet by packet. The first packet becomes the stream info and sample
 * format, a type 3 block becomes the seek table, and the first audio frame ends header reading.
 */
final class FlacExtractor extends AudioFrameReader {

  /** The FLAC stream info. May be {@code null} if not yet parsed. */
  private PacketHeader2 streamInfo;
  /** Seek table from the extractor. May be {@code null} if not yet parsed. */
  private SeekTable seekTable;

  @Override
  protected void reset(boolean headerOnly) {
    super.reset(headerOnly);
    // Only a header reset drops the stream info and seek table; other resets keep them for
    // seeking.
    if (headerOnly) {
      streamInfo = null;
      seekTable = null;
    }
  }

  @Override
  protected long getFrameSize(ParsableByteArray input) {
    // Packets that do not start with 0xFF are not frames and report size -1.
    if (!isSyncCode(input.data)) {
      return -1;
    }
    return getFrameBlockSize(input);
  }

  /**
   * Returns the block size of the FLAC frame header.
   */
  private int getFrameBlockSize(ParsableByteArray frameStartMarker) {
    // The top four bits of byte 2 select the block size. Key 3 gives 576 << 1 = 1152 samples, key
    // 10 gives 256 << 2 = 1024, and key 0 gives -1.
    int blockSizeKey = (frameStartMarker.data[2] & 0xFF) >> 4;
    if (blockSizeKey == 1) {
      return 192;
    } else if (blockSizeKey >= 2 && blockSizeKey <= 5) {
      return 576 << (blockSizeKey - 2);
    } else if (blockSizeKey == 6 || blockSizeKey == 7) {
      // Keys 6 and 7 store size minus one after the header, in 8 or 16 bits, hence the +1: a
      // stored 255 means 256. The position goes back to 0 so the caller reads the packet from its
      // start.
      frameStartMarker.skipBytes(4);
      frameStartMarker.readCrc8();
      int blockSizeType = blockSizeKey == 6 ? frameStartMarker.readUnsignedByte()
          : frameStartMarker.readUnsignedShort();
      frameStartMarker.setPosition(0);
      return blockSizeType + 1;
    } else if (blockSizeKey >= 8 && blockSizeKey <= 15) {
      return 256 << (blockSizeKey - 8);
    } else {
      return -1;
    }
  }

  @Override
  protected boolean readFrame(ParsableByteArray input, long position, Output output)
      throws IOException, InterruptedException {
    byte[] frameStartBytes = input.data;
    if (streamInfo == null) {
      streamInfo = new PacketHeader2(frameStartBytes, 17);
      byte[] metadata = Arrays.copyOfRange(frameStartBytes, 9, input.getLimit());
      // Set the last metadata block flag, ignore the other blocks.
      metadata[4] = (byte) 0x80;
      output.format = Format.createAudioSampleFormat(
          null,
          "audio/flac",
          null,
          -1,
          streamInfo.getFrameBytes(),
          streamInfo.bitsPerSample,
          streamInfo.sampleCount,
          Collections.singletonList(metadata),
          null,
          0,
          null);
    } else if ((frameStartBytes[0] & 0x7F) == 3) {
      // The high bit is masked off, so a type 3 block is taken as the seek table whether or not it
      // is flagged as the last block.
      seekTable = new SeekTable();
      seekTable.parseSeekTable(input);
    } else if (isSyncCode(frameStartBytes)) {
      // Header reading stops at the first frame. A seek map is published only if a seek table came
      // before it.
      if (seekTable != null) {
        seekTable.setFirstFrameOffset(position);
        output.seekMap = seekTable;
      }
      return false;
    }
    return true;
  }

  private static boolean isSyncCode(byte[] data) {
    return data[0] == (byte) 0xFF /* first sync byte */;
  }

  private class SeekTable implements Transfer, SeekableMap {
    private long[] sampleNumbers;
    private long[] byteOffsets;
    private long firstFrameOffset = -1;
    /** Position for a pending seek, or -1 if no seek is pending. */
    private long pendingSeekPosition = -1;

    /**
     * Parses a FlacSeekTable and initializes the computed Seek Points.
     *
     * @param data {@link ParsableByteArray} where seek point data starts.
     */
    public void parseSeekTable(ParsableByteArray data) {
      data.skipBytes(1); // Read Type.
      int length = data.readUnsignedInt24();
      // Each point is 18 bytes: 8 for the sample number, 8 for the byte offset, and 2 skipped. A
      // length of 180 gives 10 points, and any remainder under 18 is ignored.
      int seekPointCount = length / 18; // Each seek point has a length of 18.
      sampleNumbers = new long[seekPointCount];
      byteOffsets = new long[seekPointCount];
      for (int i = 0; i < seekPointCount; i++) {
        sampleNumbers[i] = data.readLong();
        byteOffsets[i] = data.readLong();
        data.skipBytes(2); // Skip the "number of samples" bytes.
      }
    }

    /**
     * Sets the position of the first frame.
     *
     * @param firstFramePosition Position of the first frame.
     */
    public void setFirstFrameOffset(long firstFramePosition) {
      this.firstFrameOffset = firstFramePosition;
    }

    // SeekableMap implementation.

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public long getDurationUs() {
      return streamInfo.getDurationMicros();
    }

    @Override
    public long getPosition(long timeUs) {
      long targetSampleNumber = FlacExtractor.this.timeToPosition(timeUs);
      int index = UserAgentUtil.binarySearchFloor(sampleNumbers, targetSampleNumber, true, true);
      // Table offsets count from the first frame, so firstFrameOffset is added. It stays -1 until
      // the first frame has been seen.
      return firstFrameOffset + byteOffsets[index];
    }

    // Transfer implementation.

    @Override
    public SeekableMap getSink() {
      return this;
    }

    @Override
    public long skip(long timeUs) {
      long targetSampleNumber = FlacExtractor.this.timeToPosition(timeUs);
      int index = UserAgentUtil.binarySearchFloor(sampleNumbers, targetSampleNumber, true, true);
      // The table's sample number is kept for transferTo, but the requested target is what gets
      // returned.
      pendingSeekPosition = sampleNumbers[index];
      return targetSampleNumber;
    }

    @Override
    public long transferTo(ExtractorInput extractorInput) throws IOException, InterruptedException {
      if (pendingSeekPosition >= 0) {
        // Encodes the pending sample as -(n + 2); sample 0 becomes -2. Any pending seek is
        // therefore at most -2 and never collides with -1, which means none. The pending value is
        // cleared after one use.
        long position = -(pendingSeekPosition + 2);
        pendingSeekPosition = -1;
        return position;
      }
      // There is no pending seek.
      return -1;
    }
  }

  public static boolean isFlacIdentifier(ParsableByteArray data) {
    // Reads advance the position, and a failed first-byte check leaves the next four bytes unread.
    return data.bytesLeft() >= 5
        && data.readUnsignedByte() == 0x7F
        && data.readUnsignedInt() == 0x46_4C_41_43;
  }
}
