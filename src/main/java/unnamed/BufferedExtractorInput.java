/*
 * Puts a peek buffer in front of a DataSource2 so callers can look ahead without consuming. Peeked
 * bytes sit at the front of buffer up to bufferLimit, and bufferPosition is the peek cursor. Reads
 * and skips take those bytes first and then go to the source. They shift what remains to index 0,
 * which also resets the cursor. position counts consumed bytes and moves only on reads and skips,
 * so the peek position is position plus bufferPosition. Every source read first checks the
 * thread's interrupt flag.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class BufferedExtractorInput implements ExtractorInput {
    /**
     * Scratch target for skipped bytes; it is static, shared by all instances, and nothing here
     * reads it back.
     */
    private static final byte[] SKIP_BUFFER = new byte[4096];
    /**
     * Peek cursor; it stays at or below bufferLimit.
     */
    private int bufferPosition;
    /**
     * Count of buffered bytes, starting at index 0, that have been peeked but not consumed.
     */
    private int bufferLimit;
    private final DataSource2 dataSource;
    /**
     * Stream offset of the next byte to consume, starting at the constructor's position argument.
     */
    private long position;
    private final long streamLength;
    private byte[] buffer;

    public BufferedExtractorInput(DataSource2 dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = length;
        this.buffer = new byte[65536];
    }

    /**
     * Grows buffer when the minAdditionalSpace bytes past the cursor do not fit. The new size
     * comes from UserAgentUtil.constrainValue over double the old length, with requiredSize+65536
     * and requiredSize+524288 as bounds. Example: cursor 60000 and need 10000 in a 65536 array
     * pass 131072, 75536 and 594288.
     */
    private void ensureCapacity(int minAdditionalSpace) {
        int requiredSize = minAdditionalSpace + this.bufferPosition;
        byte[] bufferCopy = this.buffer;
        if (requiredSize > bufferCopy.length) {
            int _size = UserAgentUtil.constrainValue(bufferCopy.length * 2, requiredSize + 65536, 524288 + requiredSize);
            this.buffer = Arrays.copyOf(this.buffer, _size);
        }
    }

    /**
     * Makes one source read after the bytesAccumulated bytes already placed at offset and returns
     * the new running total. It returns -1 only when nothing was accumulated and end is allowed;
     * otherwise end of input throws EOFException. Thread.interrupted() clears the flag it tests.
     */
    private int readFromSource(byte[] readBuffer, int offset, int length, int bytesAccumulated, boolean allowEndOfInput) throws InterruptedException, IOException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else {
            int bytesRead = this.dataSource.read(readBuffer, offset + bytesAccumulated, length - bytesAccumulated);
            if (bytesRead == -1) {
                if (bytesAccumulated != 0 || !allowEndOfInput) {
                    throw new EOFException();
                }

                return -1;
            } else {
                bytesAccumulated += bytesRead;
                return bytesAccumulated;
            }
        }
    }

    /**
     * Moves up to length bytes from the buffer's front into readBuffer and drops them. It returns
     * 0, never -1, when nothing is buffered, which sends callers to the source.
     */
    private int readFromBuffer(byte[] readBuffer, int offset, int length) {
        if (this.bufferLimit == 0) {
            return 0;
        } else {
            int bytesToRead = Math.min(this.bufferLimit, length);
            System.arraycopy(this.buffer, 0, readBuffer, offset, bytesToRead);
            this.compactBuffer(bytesToRead);
            return bytesToRead;
        }
    }

    /**
     * Discards up to maxLength buffered bytes without copying them and returns how many were
     * dropped, possibly 0.
     */
    private int drainBuffer(int maxLength) {
        int bytesToRead = Math.min(this.bufferLimit, maxLength);
        this.compactBuffer(bytesToRead);
        return bytesToRead;
    }

    /**
     * Drops readBytes from the front, shifts the rest to index 0 and resets the cursor. When the
     * remainder is more than 524288 below the array length, a 65536-plus-remainder array replaces
     * it. Example: a 600000 array with 10000 left becomes a 75536 array.
     */
    private void compactBuffer(int readBytes) {
        this.bufferLimit -= readBytes;
        this.bufferPosition = 0;
        byte[] newBuffer = this.bufferLimit < this.buffer.length - 524288 ? new byte[65536 + this.bufferLimit] : this.buffer;
        System.arraycopy(this.buffer, readBytes, newBuffer, 0, this.bufferLimit);
        this.buffer = newBuffer;
    }

    /**
     * The cursor has already moved past the newly buffered bytes, so the copy starts length bytes
     * back. The result is false only when no byte arrived and end was allowed.
     */
    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        if (!this.ensureBuffered(length, allowEndOfInput)) {
            return false;
        } else {
            System.arraycopy(this.buffer, this.bufferPosition - length, target, offset, length);
            return true;
        }
    }

    /**
     * Fills from buffered bytes, then from the source. It returns false only if nothing was
     * buffered and the source ended at once with end allowed; an end after some bytes throws
     * EOFException.
     */
    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        int totalBytesRead;
        for (totalBytesRead = this.readFromBuffer(target, offset, length); totalBytesRead < length && totalBytesRead != -1; totalBytesRead = this.readFromSource(target, offset, length, totalBytesRead, allowEndOfInput)) {
        }

        this.advancePosition(totalBytesRead);
        return totalBytesRead != -1;
    }

    /**
     * Skips in one step: buffered bytes if any, else one source read of up to 4096 bytes into the
     * scratch array. It returns -1 at end of input.
     */
    @Override
    public int skip(int length) throws IOException, InterruptedException {
        int bytesSkipped = this.drainBuffer(length);
        if (bytesSkipped == 0) {
            bytesSkipped = this.readFromSource(SKIP_BUFFER, 0, Math.min(length, SKIP_BUFFER.length), 0, true);
        }

        this.advancePosition(bytesSkipped);
        return bytesSkipped;
    }

    /**
     * Reads only the bytes not already buffered past the cursor, moves the cursor by length, and
     * widens bufferLimit if the cursor passed it. Example: limit 100, cursor 40, length 100: 60
     * are buffered, 40 are read, and cursor and limit end at 140.
     */
    public boolean ensureBuffered(int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        this.ensureCapacity(length);
        int remainingInBuffer = Math.min(this.bufferLimit - this.bufferPosition, length);

        int totalBytesNeeded;
        for (totalBytesNeeded = remainingInBuffer; totalBytesNeeded < length; totalBytesNeeded = this.readFromSource(this.buffer, this.bufferPosition, length, totalBytesNeeded, allowEndOfInput)) {
            if (totalBytesNeeded == -1) {
                return false;
            }
        }

        this.bufferPosition += length;
        this.bufferLimit = Math.max(this.bufferLimit, this.bufferPosition);
        return true;
    }

    /**
     * The offset -bytesAvailable cancels the running total inside readFromSource, so each chunk
     * lands at index 0 and holds at most 4096 bytes. For length 10000 with nothing buffered, the
     * reads ask for 4096, 4096 and 1808 bytes.
     */
    public boolean skipFullyAllowEnd(int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        int bytesAvailable;
        for (bytesAvailable = this.drainBuffer(length); bytesAvailable < length && bytesAvailable != -1; bytesAvailable = this.readFromSource(SKIP_BUFFER, -bytesAvailable, Math.min(length, bytesAvailable + SKIP_BUFFER.length), bytesAvailable, allowEndOfInput)) {
        }

        this.advancePosition(bytesAvailable);
        return bytesAvailable != -1;
    }

    /**
     * Returns buffered bytes if any, else one possibly short source read, or -1 at end.
     */
    @Override
    public int read(byte[] readBuffer, int offset, int length) throws IOException, InterruptedException {
        int bytesRead = this.readFromBuffer(readBuffer, offset, length);
        if (bytesRead == 0) {
            bytesRead = this.readFromSource(readBuffer, offset, length, 0, true);
        }

        this.advancePosition(bytesRead);
        return bytesRead;
    }

    private void advancePosition(int bytesRead) {
        if (bytesRead != -1) {
            this.position += (long) bytesRead;
        }

    }

    /**
     * Peeked bytes stay buffered, so later peeks and reads see them again from the start.
     */
    @Override
    public void resetPeekPosition() {
        this.bufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        return this.position + (long) this.bufferPosition;
    }

    /**
     * With end not allowed, end of input surfaces as EOFException, so the ignored result cannot be
     * false.
     */
    @Override
    public void advancePeekPosition(int length) throws IOException, InterruptedException {
        this.ensureBuffered(length, false);
    }

    @Override
    public long getLength() {
        return this.streamLength;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void skipFully(int length) throws IOException, InterruptedException {
        this.skipFullyAllowEnd(length, false);
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
        this.peekFully(target, offset, length, false);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
        this.readFully(target, offset, length, false);
    }
}
