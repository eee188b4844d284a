package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-based extract-and-expand key derivation (HKDF).
 */
public final class Hkdf {

    /**
     * HKDF for derivation of keys of arbitrary length.
     *
     * @param algorithm an algorithm in the format "HmacSHA256" or "HmacSHA512"
     * @param ikm       a byte array of the initial keying material
     * @param salt      a byte array with the salt; if null or empty, a zero-filled salt of the MAC length is used
     * @param info      a byte array of context and application specific information (may be empty, not null)
     * @param size      the desired length of the output keying material
     * @return a byte array of output keying material
     * @throws GeneralSecurityException if the algorithm is unavailable or the size is too large
     */
    public static byte[] deriveKey(String algorithm, byte[] ikm, byte[] salt, byte[] info, int size) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(algorithm);
        // The block count rounds up: 40 bytes with HmacSHA256 (32-byte MAC) gives 1 + 1 = 2
        // blocks.
        int blocks = size / mac.getMacLength();
        if (size % mac.getMacLength() > 0) {
            blocks++;
        }

        // The block index goes into one byte, so at most 255 blocks, e.g. 255 × 32 = 8160 bytes
        // for HmacSHA256.
        if (blocks > 255) {
            throw new GeneralSecurityException("size too large");
        }

        byte[] prk;
        // A null or empty salt becomes a zero key of MAC length. This step yields the pseudorandom
        // key prk.
        if (salt == null || salt.length == 0) {
            byte[] zeroSalt = new byte[mac.getMacLength()];
            SecretKeySpec key = new SecretKeySpec(zeroSalt, algorithm);
            mac.init(key);
            prk = mac.doFinal(ikm);
        } else {
            SecretKeySpec key = new SecretKeySpec(salt, algorithm);
            mac.init(key);
            prk = mac.doFinal(ikm);
        }

        // A size of 0 returns an empty array after one block. A negative size throws here.
        byte[] out = new byte[size];

        SecretKeySpec key = new SecretKeySpec(prk, algorithm);
        mac.init(key);
        byte[] prev = new byte[0];

        int offset = 0;
        for (int blockIndex = 1; ; blockIndex++) {
            // Each block hashes the previous block, info, and the 1-based index. doFinal resets
            // the Mac but keeps the prk key.
            mac.update(prev);
            mac.update(info);
            mac.update((byte) blockIndex);
            prev = mac.doFinal();

            // The final block is cut to the bytes still needed.
            if (prev.length + offset >= size) {
                System.arraycopy(prev, 0, out, offset, out.length - offset);
                break;
            } else {
                System.arraycopy(prev, 0, out, offset, prev.length);
                offset += prev.length;
            }
        }

        return out;
    }

}
