/*
 * Gson-mapped holder for stream encryption settings: header, nonce prefix and stream key bytes,
 * plus the ciphertext segment size.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class EncryptionParams {

    @SerializedName("header")
    public byte[] header;

    @SerializedName("noncePrefix")
    public byte[] noncePrefix;

    @SerializedName("streamKey")
    public byte[] streamKey;

    @SerializedName("cipherTextSegementSize")
    public int cipherTextSegmentSize;

}
