/*
 * Reads Vorbis audio from packets. parseHeaders takes one header packet per call (identification,
 * then comment, then setup) and, once all three are in, builds an audio/vorbis Format with the
 * identification and setup headers as codec data. For each audio packet, preparePayload finds the
 * block size from the packet's mode and appends a granule count, derived from the previous and
 * current block sizes, as 4 little-endian bytes. hasPreviousBlock and previousBlockSize carry that
 * state between packets and are reset by seeks and reset.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.ArrayList;

final class VorbisReader extends AudioFrameReader {
    private VorbisUtil.IdentificationHeader identificationHeader;
    private int previousBlockSize;
    private VorbisSetup setup;
    private VorbisUtil.CommentHeader commentHeader;
    private boolean hasPreviousBlock;

    static final class VorbisSetup {
        public final VorbisUtil.IdentificationHeader identification;
        public final VorbisUtil.CommentHeader comments;
        public final byte[] setupHeader;
        public final VorbisUtil.Mode[] modes;
        public final int modeBits;

        public VorbisSetup(VorbisUtil.IdentificationHeader identification, VorbisUtil.CommentHeader comments, byte[] setupHeader, VorbisUtil.Mode[] modes, int modeBits) {
            this.identification = identification;
            this.comments = comments;
            this.setupHeader = setupHeader;
            this.modes = modes;
            this.modeBits = modeBits;
        }
    }

    /**
     * Extends the limit by 4 and writes the low 32 bits of value in little-endian order, so
     * 0x01020304 becomes 04 03 02 01. The backing array must already have room for these bytes.
     */
    static void writeUnsignedInt32(ParsableByteArray buff, long value) {
        buff.setLimit(buff.limit() + 4);
        buff.data[buff.limit() - 4] = (byte) (value & 255);
        buff.data[buff.limit() - 3] = (byte) ((value >>> 8) & 255);
        buff.data[buff.limit() - 2] = (byte) ((value >>> 16) & 255);
        buff.data[buff.limit() - 1] = (byte) ((value >>> 24) & 255);
    }

    private static int blockSizeOf(byte firstByteOfAudioPacket, VorbisSetup setup) {
        // The mode number is the modeBits bits just above bit 0 of the first byte.
        int modeNumber = readBits(firstByteOfAudioPacket, setup.modeBits, 1);
        return !setup.modes[modeNumber].blockFlag ? setup.identification.blockSize0 : setup.identification.blockSize1;
    }

    @Override
    protected void onSeekEnd(long framePosition) {
        super.onSeekEnd(framePosition);
        // After a seek to 0 there is no earlier block, so the first packet gets 0 granules. Any
        // other position assumes a previous block of size blockSize0.
        this.hasPreviousBlock = framePosition != 0;
        this.previousBlockSize = this.identificationHeader != null ? this.identificationHeader.blockSize0 : 0;
    }

    @Override
    protected long preparePayload(ParsableByteArray audioBuffer) {
        // A set low bit marks a non-audio packet, which returns -1.
        if ((audioBuffer.data[0] & 1) == 1) {
            return -1L;
        }
        long granules = 0;
        int packetBlockSize = blockSizeOf(audioBuffer.data[0], this.setup);
        if (this.hasPreviousBlock) {
            // For example, a previous size of 256 and a current size of 2048 give (256 + 2048) / 4
            // = 576.
            granules = (this.previousBlockSize + packetBlockSize) / 4;
        }
        // Written after the packet's own bytes, which grows the buffer's limit by 4.
        writeUnsignedInt32(audioBuffer, granules);
        this.hasPreviousBlock = true;
        this.previousBlockSize = packetBlockSize;
        return granules;
    }

    @Override
    protected boolean parseHeaders(ParsableByteArray packet, long position, AudioFrameReader.SetupData setupData) throws IOException, InterruptedException {
        if (this.setup != null) {
            // The headers are already complete, so false stops further header calls.
            return false;
        }
        this.setup = readHeaders(packet);
        if (this.setup == null) {
            // The headers are still incomplete. true asks for the next packet, and the call after
            // completion returns false.
            return true;
        }
        ArrayList<byte[]> codecInitialisationData = new ArrayList<>();
        codecInitialisationData.add(this.setup.identification.data);
        codecInitialisationData.add(this.setup.setupHeader);
        setupData.format = Format.createAudioSampleFormat(null, "audio/vorbis", null, this.setup.identification.bitrate, -1, this.setup.identification.channels, (int) this.setup.identification.sampleRate, codecInitialisationData, null, 0, null);
        return true;
    }

    @Override
    protected void reset(boolean headerData) {
        super.reset(headerData);
        // Only a reset with headerData forgets the headers. Otherwise only the block state below
        // is cleared.
        if (headerData) {
            this.setup = null;
            this.identificationHeader = null;
            this.commentHeader = null;
        }
        this.previousBlockSize = 0;
        this.hasPreviousBlock = false;
    }

    VorbisSetup readHeaders(ParsableByteArray buffer) throws IOException {
        // Each call consumes one packet, in the order identification, comment, setup. null means
        // more header packets are needed.
        if (this.identificationHeader == null) {
            this.identificationHeader = VorbisUtil.readIdentificationHeader(buffer);
            return null;
        }
        if (this.commentHeader == null) {
            this.commentHeader = VorbisUtil.readCommentHeader(buffer);
            return null;
        }
        // The raw setup packet is copied before readModes reads on through the buffer, so it can
        // serve as codec data.
        byte[] setupHeaderData = new byte[buffer.limit()];
        System.arraycopy(buffer.data, 0, setupHeaderData, 0, buffer.limit());
        VorbisUtil.Mode[] modes = VorbisUtil.readModes(buffer, this.identificationHeader.channels);
        // For example, 4 modes give iLog(3) = 2 mode bits.
        int modeBits = VorbisUtil.iLog(modes.length - 1);
        return new VorbisSetup(this.identificationHeader, this.commentHeader, setupHeaderData, modes, modeBits);
    }

    static int readBits(byte b, int length, int leastSignificantBitIndex) {
        // For example, length 2 and index 1 give the mask 255 >>> 6 = 3, which extracts bits 1 and
        // 2.
        return (b >> leastSignificantBitIndex) & (255 >>> (8 - length));
    }

    public static boolean probe(ParsableByteArray buffer) {
        try {
            // Checks the buffer as a type-1 header packet; a DataIoException counts as no match.
            return VorbisUtil.verifyHeaderPacket(1, buffer, true);
        } catch (DataIoException e) {
            return false;
        }
    }
}
