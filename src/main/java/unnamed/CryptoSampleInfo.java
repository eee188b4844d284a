package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;

public final class CryptoSampleInfo {

    /**
     * The initialization vector.
     */
    public byte[] iv;
    /**
     * The sample encryption key.
     */
    public byte[] key;
    /**
     * Copied to MediaCodec.CryptoInfo.mode.
     */
    public int mode;

    /**
     * The number of encrypted blocks in the pattern.
     */
    public int blocksToEncrypt;
    /**
     * The AES clear blocks (in case of pattern encryption).
     */
    public int blocksToClear;

    /**
     * The number of subsamples that make up the buffer's contents.
     */
    public int numSubSamples;
    /**
     * The number of bytes of clear data in each sub-sample.
     */
    public int[] numBytesOfClearData;
    /**
     * The number of bytes of encrypted data in each sub-sample.
     */
    public int[] numBytesOfEncryptedData;
    /**
     * The wrapped {@link MediaCodec.CryptoInfo}, or null below API 16.
     */
    private final MediaCodec.CryptoInfo cryptoInfo;

    /**
     * Sets the pattern on the wrapped {@link MediaCodec.CryptoInfo}, or null below API 24.
     */
    private final PatternHolder patternHolder;

    public CryptoSampleInfo() {
        // cryptoInfo is null below API 16 and patternHolder is null below API 24. getCryptoInfo
        // can therefore return null on old devices.
        int sdk = UserAgentUtil.sdkInt;
        cryptoInfo = sdk >= 16 ? createCryptoInfo() : null;
        patternHolder = sdk >= 24 ? new PatternHolder(cryptoInfo) : null;
    }

    @TargetApi(16)
    private void updateCryptoInfo(){
        // The arrays are shared by reference, not copied. Later changes to the caller's arrays
        // show through in cryptoInfo.
        cryptoInfo.numSubSamples = numSubSamples;
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        cryptoInfo.key = key;
        cryptoInfo.iv = iv;
        cryptoInfo.mode = mode;
        // The same threshold as the constructor, so patternHolder is never null here.
        if (UserAgentUtil.sdkInt >= 24) {
            patternHolder.setPattern(blocksToEncrypt, blocksToClear);
        }
    }


    /**
     * Set some of the fields of the {@link MediaCodec.CryptoInfo} instance.
     *
     * @param numSubSamples            The number of subsamples that make up the buffer's contents.
     * @param numBytesOfClearData      The number of bytes of clear data for each subsample.
     * @param numBytesOfEncryptedData  The number of bytes of encrypted data for each subsample.
     * @param key                      The encryption key.
     * @param iv                       The initialization vector.
     * @param mode                     The {@link MediaCodec.CryptoInfo#mode}.
     * @param encryptedBlocksToEncrypt The number of encrypted blocks in the pattern.
     * @param clearBlocksToEncrypt     The number of clear blocks in the pattern.
     */
    public void set(int numSubSamples, int[] numBytesOfClearData, int[]
            numBytesOfEncryptedData, byte[] key, byte[] iv, int mode, int encryptedBlocksToEncrypt, int clearBlocksToEncrypt) {
        this.numSubSamples = numSubSamples;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        // The parameter names differ from the fields: encryptedBlocksToEncrypt goes to
        // blocksToEncrypt, and clearBlocksToEncrypt goes to blocksToClear.
        blocksToEncrypt = encryptedBlocksToEncrypt;
        blocksToClear = clearBlocksToEncrypt;
        // The same threshold as the constructor, so updateCryptoInfo never sees a null cryptoInfo.
        if (UserAgentUtil.sdkInt >= 16) {
            updateCryptoInfo();
        }
    }

    @TargetApi(16)
    private MediaCodec.CryptoInfo createCryptoInfo() {
        return new MediaCodec.CryptoInfo();
    }

    @TargetApi(16)
    public MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    /**
     * A wrapper for {@link android.media.MediaCodec.CryptoInfo.Pattern} available on API levels
     * &gt;= 24.
     */
    @TargetApi(24)
    private static final class PatternHolder {

        private final MediaCodec.CryptoInfo cryptoInfo;
        private final MediaCodec.CryptoInfo.Pattern pattern;

        private PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // A single Pattern object is created with 0,0. Each set call updates it in place.
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

        private void setPattern(int blocksToEncrypt, int blocksToClear) {
            pattern.set(blocksToEncrypt, blocksToClear);
            // The pattern is applied again after every change so that cryptoInfo holds the latest
            // values.
            cryptoInfo.setPattern(pattern);
        }

    }

}
