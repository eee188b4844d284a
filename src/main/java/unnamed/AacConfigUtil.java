/*
 * Parses and builds AAC AudioSpecificConfig bit fields through BitArrayReader, and can put a
 * four-byte {0,0,0,1} prefix before a config slice. The parser reads, in stream order, the object
 * type, the sample rate and the channel field, then a second sample rate and object type when the
 * first type is 5 or 29. It returns the rate and mapped channel count as a Pair.
 */
package unnamed;

import android.util.Pair;

public final class AacConfigUtil {
    private static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    /**
     * Indexed by the 4-bit sample rate index, so indices 0 to 12 are valid.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private static final int[] CHANNEL_CONFIG_MAP = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    private static int readAudioObjectType(BitArrayReader bitArray) {
        int audioObjectType = bitArray.readBits(5);
        // Value 31 is an escape: six more bits follow, offset by 32, so an escape followed by 3
        // yields 35.
        return audioObjectType == 31 ? bitArray.readBits(6) + 32 : audioObjectType;
    }

    private static int readSampleRateValue(BitArrayReader bitArray) {
        int sampleRateIndex = bitArray.readBits(4);
        if (sampleRateIndex == 15) {
            // Index 15 means the rate is written out as a 24-bit value instead of looked up.
            return bitArray.readBits(24);
        }
        // Indices 13 and 14 have no table entry and fail the argument check.
        ArgumentChecks.checkArgument(sampleRateIndex < 13);
        return SAMPLE_RATES[sampleRateIndex];
    }

    /**
     * Returns a new array of length + 4 holding the prefix and then audioSpecificConfig[offset,
     * offset + length).
     */
    public static byte[] prependStartCode(byte[] audioSpecificConfig, int offset, int length) {
        byte[] newConfig = new byte[NAL_START_CODE.length + length];
        byte[] bArr = NAL_START_CODE;
        System.arraycopy(bArr, 0, newConfig, 0, bArr.length);
        System.arraycopy(audioSpecificConfig, offset, newConfig, NAL_START_CODE.length, length);
        return newConfig;
    }

    public static Pair<Integer, Integer> parseAudioSpecificConfig(byte[] audioSpecificConfig) {
        BitArrayReader bitArray = new BitArrayReader(audioSpecificConfig);
        int audioObjectType = readAudioObjectType(bitArray);
        int sampleRate = readSampleRateValue(bitArray);
        int channelConfiguration = bitArray.readBits(4);
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = readSampleRateValue(bitArray);
            // The channel field is re-read only if the extension object type is 22, otherwise the
            // first one stands.
            if (readAudioObjectType(bitArray) == 22) {
                channelConfiguration = bitArray.readBits(4);
            }
        }
        // Raw channel values mapped to -1 are rejected rather than returned.
        ArgumentChecks.checkArgument(CHANNEL_CONFIG_MAP[channelConfiguration] != -1);
        return Pair.create(Integer.valueOf(sampleRate), Integer.valueOf(CHANNEL_CONFIG_MAP[channelConfiguration]));
    }

    // Packs object type, sample rate index and channel configuration into a two-byte AudioSpecificConfig.
    public static byte[] buildAudioSpecificConfig(int audioObjectType, int sampleRateIndex, int channelConfig) {
        byte firstByte = (byte) ((audioObjectType << 3) & 248);
        byte firstByte2 = (byte) (((sampleRateIndex >> 1) & 7) | (firstByte & 255));
        byte secondByte = (byte) ((channelConfig << 3) & 120);
        byte secondByte2 = (byte) (secondByte & 255);
        // Example (2, 4, 2): first byte 2<<3 = 0x10 OR 4>>1 = 2 gives 0x12, and second byte 2<<3 =
        // 0x10 OR (4<<7 & 0x80) = 0 gives 0x10.
        byte secondByte3 = (byte) ((secondByte2 | ((sampleRateIndex << 7) & 128)) & 255);
        return new byte[]{firstByte2, secondByte3};
    }
}
