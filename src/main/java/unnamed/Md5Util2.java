/*
 * Computes an MD5 digest and returns it as a lowercase hex string.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util2{

	public Md5Util2() {

	}

	/**
	 * Returns null for null input or when no MD5 provider exists. Otherwise it returns 32 hex
	 * characters, two for each of the 16 digest bytes.
	 */
	public static String md5Hex(byte[] bts) {
		if(bts == null)
			return null;
		StringBuffer buf = new StringBuffer();
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			LogUtil.logError(e);
			return null;
		}
		md5.update(bts);

		byte[] b = md5.digest();

		int i = 0;
		for (int offset = 0; offset < b.length; offset++) {
			i = b[offset];
			// Maps the signed byte into 0–255, then pads values below 16: byte -1 gives "ff" and
			// byte 10 gives "0a".
			if (i < 0)
				i += 256;
			if (i < 16)
				buf.append("0");
			buf.append(Integer.toHexString(i));
		}
		return buf.toString();
	}
}
