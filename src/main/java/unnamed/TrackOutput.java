/*
 * Interface that receives one track's output from an extractor: the track's Format, sample bytes
 * read from an ExtractorInput or copied from a ParsableByteArray, and per-sample metadata.
 * CryptoData carries a sample's encryption settings in final fields and is compared by content.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;

public interface TrackOutput {

    void format(Format format);

    /**
     * Takes up to length bytes from input as sample data and returns an int count; allowEndOfInput
     * says whether reaching the end of input is acceptable here.
     */
    int sampleData(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    void appendSampleData(ParsableByteArray data, int length);

    /**
     * Describes one sample by its time in microseconds, flag bits, byte size and an offset, plus
     * cryptoData for encryption.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);


    final class CryptoData {

        public final int cryptoMode;
        public final byte[] keyId;
        public final int encryptedBlockCount;
        public final int clearBlockCount;

        public CryptoData(int cryptoMode, byte[] keyId, int encryptedBlockCount, int clearBlockCount) {
            this.cryptoMode = cryptoMode;
            this.keyId = keyId;
            this.encryptedBlockCount = encryptedBlockCount;
            this.clearBlockCount = clearBlockCount;
        }

        /**
         * keyId is compared by content with Arrays.equals, so two instances built from separate
         * but equal arrays are equal.
         */
        @SuppressWarnings({"ReferenceEquality", "EqualsHashCode"})
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CryptoData other = (CryptoData) obj;
            return cryptoMode == other.cryptoMode
                    && encryptedBlockCount == other.encryptedBlockCount
                    && clearBlockCount == other.clearBlockCount
                    && Arrays.equals(keyId, other.keyId);
        }

        @Override
        public int hashCode() {
            // Combines the fields with the multiplier 31, hashing keyId by content to stay
            // consistent with equals. For mode 1, key hash k and block counts 2 and 3, the result
            // is ((1*31 + k)*31 + 2)*31 + 3.
            int result = cryptoMode;
            result = 31 * result + Arrays.hashCode(keyId);
            result = 31 * result + encryptedBlockCount;
            result = 31 * result + clearBlockCount;
            return result;
        }

    }

}
