/*
 * Consumes sample data without storing it: input bytes are skipped, format and metadata calls are
 * ignored, and the number of skipped bytes is returned so the caller can keep reading.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;

/**
 * 输入读取轨道输出实现类
 */
public final class InputReadingTrackOutput implements TrackOutput {

    @Override
    public void format(Format format) {
        // 不需要实现
    }

    @Override
    public int sampleData(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        int bytesSkipped = input.skip(length);
        // A result of -1 marks end of input, which throws EOFException unless the caller allows
        // end of input, in which case -1 is returned.
        if (bytesSkipped == -1) {
            if (!allowEndOfInput) {
                throw new EOFException();
            }
            return -1;
        }
        return bytesSkipped;
    }

    @Override
    public void sampleData(ParsableByteArray data, int length) {
        data.J(length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset,
            CryptoData cryptoData) {
        // 不需要实现
    }
}
