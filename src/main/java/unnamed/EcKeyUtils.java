/*
 * Converts elliptic-curve public keys to and from the uncompressed point form: a 0x04 byte, then
 * X, then Y. Each coordinate is padded to the curve's field size in bytes. Decoding checks the
 * prefix and the length, then builds a PublicKey through the "EC" KeyFactory. The curve comes
 * either from given parameters or from a standard curve name. Encoding strips leading zero bytes
 * from each coordinate and right-aligns it in its slot.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.util.Arrays;

public class EcKeyUtils {

    /**
     * Coordinate length must equal the field size rounded up to bytes. For a 256-bit field
     * (256+7)>>3 = 32, so the input is 65 bytes.
     */
    public static ECPoint decodePoint(byte[] encoded, EllipticCurve curve) throws IOException {
        if (encoded.length == 0 || encoded[0] != 0x04) {
            throw new IOException("Only uncompressed point format supported");
        }
        int cordLen = (encoded.length - 1) / 2;
        if (cordLen != (curve.getField().getFieldSize() + 7) >> 3) {
            throw new IOException("Point does not match field size");
        }
        byte[] xn = Arrays.copyOfRange(encoded, 1, cordLen + 1);
        byte[] yn = Arrays.copyOfRange(encoded, cordLen + 1, cordLen + cordLen + 1);

        // Signum 1 reads the bytes as unsigned, so a high first byte does not give a negative
        // coordinate.
        ECPoint p = new ECPoint(new BigInteger(1, xn), new BigInteger(1, yn));
        return p;
    }

    /**
     * Takes a standard curve name such as "secp256r1".
     */
    public static PublicKey publicKeyFromCurveName(byte[] encoded, String curveSec1) throws GeneralSecurityException, IOException {
        // A throwaway key pair is generated only to obtain the curve parameters.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec(curveSec1));
        KeyPair keypair = kpg.generateKeyPair();
        ECPublicKey publicKeySpec = (ECPublicKey) keypair.getPublic();

        return publicKeyFromPoint(encoded, publicKeySpec.getParams());
    }

    /**
     * Decodes against the curve in params, then builds the key with those same params.
     */
    public static PublicKey publicKeyFromPoint(byte[] encoded, ECParameterSpec params) throws GeneralSecurityException, IOException {
        ECPoint ecPoint = decodePoint(encoded, params.getCurve());
        KeyFactory kf = KeyFactory.getInstance("EC");
        return kf.generatePublic(new ECPublicKeySpec(ecPoint, params));
    }

    public static byte[] encodePoint(ECPoint ecPoint, EllipticCurve curve) {
        // Get field size in byte-aligned size
        int cordLen = (curve.getField().getFieldSize() + 7) >> 3;

        // Fetch affine coordinates and strip leading zeros
        byte[] xn = stripLeadingZeros(ecPoint.getAffineX().toByteArray());
        // toByteArray can add a leading 0x00 sign byte, which would make a full-width coordinate
        // one byte too long. Stripping removes it.
        byte[] yn = stripLeadingZeros(ecPoint.getAffineY().toByteArray());
        // A coordinate longer than the field width cannot fit its slot.
        if (xn.length > cordLen || yn.length > cordLen) {
            throw new RuntimeException("Point coordinates do not match field size");
        }

        // One prefix byte plus two coordinate slots, for example 1 + 64 = 65 bytes on a 256-bit
        // curve.
        byte[] encoded = new byte[1 + (cordLen << 1)];

        // Output 0x04 which indicates uncompressed point.
        encoded[0] = 0x04;

        // Start point copy of x after padding with zeros.
        System.arraycopy(xn, 0, encoded, 1 + (cordLen - xn.length), xn.length);
        // Y is right-aligned at the end. A 31-byte y on a 256-bit curve fills indices 34 to 64,
        // and index 33 stays zero.
        System.arraycopy(yn, 0, encoded, encoded.length - yn.length, yn.length);

        return encoded;
    }

    /**
     * Always keeps at least the last byte, so an all-zero input becomes one zero byte. The input
     * array itself is returned when there is nothing to strip, including when it is empty.
     */
    public static byte[] stripLeadingZeros(byte[] in) {
        int firstNonZero = 0;
        for (; firstNonZero < in.length - 1 && 0 == in[firstNonZero]; ++firstNonZero) {
        }
        if (firstNonZero == 0) {
            return in;
        }
        return Arrays.copyOfRange(in, firstNonZero, in.length);
    }

    /**
     * Uses the key's own curve to choose the coordinate width.
     */
    public static byte[] encodePublicKey(ECPublicKey key) {
        return encodePoint(key.getW(), key.getParams().getCurve());
    }
}
