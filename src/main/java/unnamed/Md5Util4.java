/*
 * Computes MD5 digests as lowercase hex strings for files, whole directory trees and UTF-8
 * strings. File hashing streams the file in 1024-byte chunks into MessageDigest. The directory
 * hash builds a sorted list of name-plus-hash entries, recursing into subfolders, and hashes their
 * concatenation with md5OfString. The result therefore depends on names and contents but not on
 * listing order.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能：md5 工具类
 *
 */
public class Md5Util4 {
	
	protected static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
		'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	private final static void appendHex(byte b, StringBuffer buf) {
		// High nibble first, then low: byte 0xAB appends 'a' then 'b', and masking before the
		// shift keeps a negative byte's sign bits out of the index.
		buf.append(hexDigits[(b & 0xf0) >> 4]);
		buf.append(hexDigits[(b & 0x0f)]);
	}
	
	private static String bytesToHexRange(byte[] bytes, int start, int length) {
		StringBuffer buffer = new StringBuffer(length * 2);
		int last = start + length;	
		for (; start < last; start++)
			appendHex(bytes[start], buffer);
		return buffer.toString();
	}
	
	/**
	 * Returns null on any failure, including a missing file; synchronized, so concurrent callers
	 * hash one at a time.
	 */
	public static synchronized String md5OfFileStream(File file) {
		MessageDigest mDigest = null;
		try {
			mDigest = MessageDigest.getInstance("MD5");
			try (FileInputStream in = new FileInputStream(file)) {
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				mDigest.update(buffer, 0, len);
			}
			}
		} catch (Exception e) {
			return null;
		}
		return bytesToHex(mDigest.digest());
	}
	
	// 递归所有子文件夹，生成MD5
	public static String md5OfDirectory(File dir) {
		ArrayList<String> inList = new ArrayList<String>();
		if (dir.isFile()) {
			// A plain file passed in is hashed as a one-entry list, not returned as its raw file
			// hash.
			inList.add(dir.getName() + md5OfFile(dir));
		}
		if (dir.isDirectory()) {
			File files[] = dir.listFiles();
			if (files != null) {
				for (File f : files) {
					if (f.isDirectory()) {
						inList.add(f.getName() + md5OfDirectory(f));
					} else {
						inList.add(f.getName() + md5OfFile(f));
					}

				}
			}
		}
		// Sorting makes the result independent of the order listFiles returns entries in.
		Collections.sort(inList);
		StringBuilder sb = new StringBuilder();
		for (String gfg : inList) {
			sb.append(gfg);
		}
		// A path that is neither a file nor a directory gives an empty list, which still produces
		// a hash rather than null.
		return md5OfString(sb.toString());
	}
	
	public static String md5OfFile(File file) {
		if (file.isFile()) {
			MessageDigest digest = null;
			byte buffer[] = new byte[1024];
			int len;
			try {
				digest = MessageDigest.getInstance("MD5");
				try (FileInputStream in = new FileInputStream(file)) {
				while ((len = in.read(buffer, 0, 1024)) != -1) {
					digest.update(buffer, 0, len);
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// Signum 1 reads the digest as a positive number, and %032x pads it back to 32 hex
			// digits when the digest starts with zero bytes.
			BigInteger bigInt = new BigInteger(1, digest.digest());
			return String.format("%032x", bigInt);
		} else {
			return null;
		}

	}
	
	public static String md5OfString(String str)  {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
         StringBuilder md5code = new StringBuilder(40);
        for (int i = 0; i < secretBytes.length; i++) {
            int temp = secretBytes[i] & 0xFF;
             // A byte below 16 has a zero high nibble and toHexString gives only one digit, so a 0
             // is prefixed: 0x0a becomes "0a", keeping every byte at two digits.
             if (temp >> 4 == 0) {
                md5code.append("0").append(Integer.toHexString(temp));
            } else {
                md5code.append(Integer.toHexString(temp));
            }
        }
         return md5code.toString();
    }
	
	private static String bytesToHex(byte[] bytes) {
		return bytesToHexRange(bytes, 0, bytes.length);
	}

}
