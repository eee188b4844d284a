/*
 * Pulls fixed bit fields out of a frame header to work out frame sizes and to build an audio
 * Format. The size methods read fixed byte offsets, while parseAc3AnnexFFormat walks the header
 * with a BitArrayReader in a fixed skip-and-read order and maps each field through a lookup table,
 * where an out-of-range index gives -1.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;

public final class Ac3Util {

    private static final int[] CHANNEL_COUNT_BY_ACMOD = new int[] {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    private static final int[] SAMPLE_RATE_BY_FSCOD = new int[] {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
    private static final int[] BITRATES = new int[] {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

    /**
     * Uses absolute gets relative to the current position, so the buffer's position does not move;
     * at least six bytes must remain from there.
     */
    public static int getAc3SyncframeSizeFromBuffer(ByteBuffer buffer){
        int position = buffer.position();
        return ((((buffer.get(position+4) & 1) << 6) | ((buffer.get(position+5) & 252) >> 2)) + 1)*32;
    }
    public static Format parseAc3AnnexFFormat(byte[] data, String trackId, String language, DrmInitData drmInitData) {
        BitArrayReader frame = new BitArrayReader(data);
        frame.skipBits(60);
        int channelMode = frame.readBits(6);
        int channelCount = channelMode >= CHANNEL_COUNT_BY_ACMOD.length ? -1 : CHANNEL_COUNT_BY_ACMOD[channelMode];
        int sampleRateIndex = frame.readBits(4);
        int sampleRate = sampleRateIndex >= SAMPLE_RATE_BY_FSCOD.length ? -1 : SAMPLE_RATE_BY_FSCOD[sampleRateIndex];
        int bitrateIndex = frame.readBits(5);
        // The 5-bit field can reach 31 but the table has 29 entries; index 0 gives 64*1000/2 =
        // 32000.
        int bitrate = bitrateIndex >= BITRATES.length ? -1 : BITRATES[bitrateIndex] * 1000 / 2;
        frame.skipBits(10);
        // A nonzero 2-bit field adds one channel, but only when the channel mode was found in the
        // table.
        if (frame.readBits(2) > 0 && channelCount != -1) {
            ++channelCount;
        }

        return Format.createAudioSampleFormat(trackId, "", null, bitrate, -1, channelCount, sampleRate, null, drmInitData, 0, language);
    }

    public static int getEac3SyncframeSize(byte[] data) {
        // Joins bit 1 of byte 5 (moved up to bit 13), all of byte 6 (bits 4-11) and the top four
        // bits of byte 7, then adds one.
        return ((data[5] & 2) << 12 | (data[6] & 255) << 4 | (data[7] & 240) >> 4) + 1;
    }

    public static int getAc3SyncframeSize(byte[] data){
        // Joins the low bit of byte 4 with the top six bits of byte 5 into a 7-bit value, adds one
        // and scales by 32: bit set and byte 5 of 0xFC gives (64|63)+1 = 128, so 4096.
        return ((((data[4] & 1) << 6) | ((data[5] & 252) >> 2)) + 1)*32;
    }
}
