package unnamed;

import com.google.android.exoplayer2.Format;

/* package */ final class VideoTagPayloadReader extends BaseTagPayloadReader {

  // Video format
  private static final int VIDEO_CODEC_AVC = 7;
  // Frame type
  private static final int VIDEO_FRAME_KEYFRAME = 1;
  // Packet types
  private static final int AVC_PACKET_TYPE_SEQUENCE_HEADER = 0;
  private static final int AVC_PACKET_TYPE_AVC_NALU = 1;

  private final ParsableByteArray nalStartCode;
  private final ParsableByteArray nalLengthBuffer;

  private int frameType;
  private int nalUnitLengthFieldLength;
  private boolean outputFormatSet;

  /** @param output A {@link TrackOutput} to which samples should be written. */
  public VideoTagPayloadReader(TrackOutput output) {
    super(output);
    nalStartCode = new ParsableByteArray(NalUnits.START_CODE);
    nalLengthBuffer = new ParsableByteArray(4);
  }

  @Override
  protected boolean parseHeader(ParsableByteArray data) throws UnsupportedFormatException {
    // The high nibble is the frame type and the low nibble the codec. For example, 0x17 gives
    // frame type 1 (keyframe) and codec 7 (AVC).
    int header = data.w();
    int frameType = (header >> 4) & 0x0F;
    int videoCodec = (header & 0x0F);

    if (videoCodec != VIDEO_CODEC_AVC) {
      throw new UnsupportedFormatException("Video format not supported: " + videoCodec);
    }
    this.frameType = frameType;
    // Tags with frame type 5 are reported as not to be parsed.
    return frameType != 5;
  }

  @Override
  protected void parseTagData(ParsableByteArray data, long timeUs) throws DataIoException {
    int packetType = data.w();
    int compositionTimeMs = data.z();
    // The composition offset is in milliseconds. 40 ms adds 40000 to timeUs.
    timeUs += compositionTimeMs * 1000L;
    // Only the first sequence header sets the format; later ones are ignored. NALU packets that
    // arrive before the format is set are dropped.
    if (packetType == AVC_PACKET_TYPE_SEQUENCE_HEADER && !outputFormatSet) {
      // Parse avcc bytes.
      ParsableByteArray videoSequence = new ParsableByteArray(new byte[data.bytesLeft()]);
      data.readBytes(videoSequence.data, 0, data.bytesLeft());
      AvcDecoderConfig avcConfig = AvcDecoderConfig.parse(videoSequence);
      nalUnitLengthFieldLength = avcConfig.nalUnitLengthSize;
      // Construct and output the format.
      Format format = Format.createVideoSampleFormat(null, "video/avc",
          null, Format.NO_VALUE, Format.NO_VALUE, avcConfig.width, avcConfig.height,
          Format.NO_VALUE, avcConfig.nalUnits, Format.NO_VALUE, avcConfig.pixelAspectRatio, null);
      output.format(format);
      outputFormatSet = true;
    } else if (packetType == AVC_PACKET_TYPE_AVC_NALU && outputFormatSet) {
      byte[] nalLengthData = nalLengthBuffer.data;
      // Bytes 0 to 2 are zero and the length field is right-aligned at offset 4 minus its size, so
      // all four bytes form the length. A 2-byte field 01 2C leaves 00 00 01 2C.
      nalLengthData[0] = 0;
      nalLengthData[1] = 0;
      nalLengthData[2] = 0;
      int nalUnitLengthFieldLengthDiff = 4 - nalUnitLengthFieldLength;
      // NAL units are length delimited, but the decoder requires start code delimited units.
      // Loop until we've written the sample to the track output, replacing length delimiters with
      // start codes as we encounter them.
      int bytesWritten = 0;
      while (data.bytesLeft() > 0) {
        // Read the NAL length so that we know where we find the next one.
        data.readBytes(nalLengthData, nalUnitLengthFieldLengthDiff, nalUnitLengthFieldLength);
        nalLengthBuffer.I(0);
        int nalLengthInt = nalLengthBuffer.A();
        // Write a start code for the current NAL unit.
        nalStartCode.I(0);
        output.sampleData(nalStartCode, 4);
        bytesWritten += 4;
        // Write the payload of the NAL unit.
        output.sampleData(data, nalLengthInt);
        // Each length prefix becomes a 4-byte start code. Two NAL units of 10 and 20 bytes give 38
        // bytes written.
        bytesWritten += nalLengthInt;
      }
      // Write the sample with the same timing information.
      output.sampleMetadata(timeUs, frameType == VIDEO_FRAME_KEYFRAME ? 1 : 0, bytesWritten, 0,
          null);
    }
  }
}
