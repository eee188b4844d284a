package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Avc decoder configuration.
 */
public final class AvcDecoderConfig {

    private static final float DEFAULT_PIXEL_ASPECT_RATIO = 1;

    /**
     * List of NAL units as byte arrays.
     */
    public final List<byte[]> nalUnits;

    /**
     * Size in bytes of the NAL unit length fields.
     */
    public final int nalUnitLengthSize;

    /**
     * Width of video.
     */
    public final int width;

    /**
     * Height of video.
     */
    public final int height;

    /**
     * The ratio of width to height in a video pixel
     */
    public final float pixelAspectRatio;

    private AvcDecoderConfig(
            List<byte[]> nalUnits,
            int nalUnitLengthSize,
            int width,
            int height,
            float pixelAspectRatio) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthSize = nalUnitLengthSize;
        this.width = width;
        this.height = height;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    /**
     * Reads a 16-bit length, then skips that many bytes, returning them with a start code
     * prepended.
     */
    private static byte[] readNalUnit(ParsableByteArray data) {
        int length = data.readUnsignedShort();
        int offset = data.getPosition();
        data.skipBytes(length);
        return CodecDataUtils.prependStartCode(data.data, offset, length);
    }

    /**
     * Parse AVC decoder configuration.
     *
     * @param data ParsableByteArray from wrapping the decoder configuration data
     * @return Parsed AVC decoder configuration.
     * @throws DataIoException If the AVC decoder configuration could not be parsed.
     */
    public static AvcDecoderConfig parse(ParsableByteArray data) throws DataIoException {
        try {
            data.skipBytes(4); // Skip configurationVersion, avcProfileIndication, profile_compatibility, avcLevelIndication.
            // The low two bits hold length minus one, so a byte of 0xFF gives 3 + 1 = 4-byte
            // length fields.
            int nalUnitLengthSize = (data.readUnsignedByte() & 0x03) + 1;
            // Three-byte length fields are rejected; this exception is not wrapped in
            // DataIoException.
            if (nalUnitLengthSize == 3) {
                throw new IllegalStateException();
            }
            List<byte[]> nalUnits = new ArrayList<>();
            // Only the low five bits count SPS entries, so there are at most 31.
            int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;
            for (int i = 0; i < numSequenceParameterSets; i++) {
                nalUnits.add(readNalUnit(data));
            }
            // The PPS count uses the whole byte.
            int numPictureParameterSets = data.readUnsignedByte();
            for (int i = 0; i < numPictureParameterSets; i++) {
                nalUnits.add(readNalUnit(data));
            }
            // Width and height stay -1 and the ratio stays 1 when there is no SPS.
            int width = -1;
            int height = -1;
            float pixelWidthHeightRatio = DEFAULT_PIXEL_ASPECT_RATIO;
            if (numSequenceParameterSets > 0) {
                // The first entry is an SPS because SPS units are added before PPS units.
                byte[] sps = nalUnits.get(0);
                NalUnitParser.SpsInfo sampleInfo = NalUnitParser.parseSps(nalUnits.get(0), nalUnitLengthSize, sps.length);
                width = sampleInfo.width;
                height = sampleInfo.height;
                pixelWidthHeightRatio = sampleInfo.pixelWidthHeightRatio;
            }
            return new AvcDecoderConfig(nalUnits, nalUnitLengthSize, width, height, pixelWidthHeightRatio);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DataIoException("Error parsing AVC config", e);
        }
    }
}
