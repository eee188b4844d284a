/*
 * Static, stateless helpers that gzip a string, Base32-encode bytes, flip the top bit of each
 * UTF-8 byte of a string, read a whole file and append bytes to a file. Failures are logged or
 * printed and show up as a null result, or not at all for the append.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public class ByteCodec {
    /**
     * Null for null or empty input and on I/O errors; the string is encoded with the platform
     * default charset.
     */
    public static byte[] gzipCompress(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipoutputstream = new GZIPOutputStream(byteArrayOutputStream);
            gzipoutputstream.write(params.getBytes());
            // Closing the gzip stream before toByteArray writes the remaining compressed data and
            // trailer; reading the buffer first would yield an incomplete stream.
            gzipoutputstream.close();
            byte[] b = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            return b;
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            unsupportedencodingexception.printStackTrace();
        } catch (IOException ioexception) {
            LogUtils.log(ByteCodec.class, ioexception);
        }
        return null;
    }

    /**
     * Standard Base32 alphabet, five bits per char, no padding; digit is the bit offset within the
     * current byte. Example: {0xFF} gives 31 ('7') from its top five bits, then its last three
     * bits 111 with two zero bits give 28 ('4'), so "74".
     */
    public static String base32Encode(byte[] value) {
        StringBuffer sb = new StringBuffer((value.length + 7) * 8 / 5);
        int i = 0;
        int digit = 0;
        while (i < value.length) {
            //计算byte在[0-256)之间。
            int currByte = (value[i] >= 0) ? value[i] : (256 + value[i]);
            int index;
            // Fewer than five bits remain here, so the index joins the low bits of this byte with
            // the high bits of the next, using zeros past the end.
            if (digit > 3) {
                i++;
                int nextByte = (i < value.length) ? ((value[i] >= 0) ? value[i] : (value[i] + 256)) : 0;
                int highBits = currByte & (0xFF >> digit);
                digit = (digit + 5) % 8;
                index = (highBits << digit) | (nextByte >> (8 - digit));
            } else {
                digit += 5;
                index = (currByte >> (8 - digit)) & 0x1F;
                digit %= 8;
                if (digit == 0) {
                    i++;
                }
            }
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(index));
        }
        return sb.toString();
    }

    /**
     * Complementing and then XOR with 127 flips only the top bit, e.g. 0x41 becomes 0xC1; bytes
     * aliases result, so the UTF-8 array is changed in place.
     */
    public static byte[] xorEncrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] result;
        try {
            result = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException exception) {
            LogUtils.d("encryptStr exception: " + exception.getMessage());
            return null;
        }
        byte[] bytes = result;
        for (int i = 0; i < result.length; i++) {
            bytes[i] = (byte) ((byte) (~result[i]) ^ 127);
        }
        return bytes;
    }

    public static final byte[] readFileBytes(File file) {
        FileInputStream fileinputstream = null;
        try {
            fileinputstream = new FileInputStream(file);
        } catch (FileNotFoundException filenotfoundexception) {
            return null;
        }
        try {
            // Sized from available() and filled by one read call; null if the file cannot be
            // opened or reading fails.
            byte abyte0[] = new byte[fileinputstream.available()];
            fileinputstream.read(abyte0);
            fileinputstream.close();
            return abyte0;
        } catch (IOException ioexception) {
            LogUtils.log(ByteCodec.class, ioexception);
        } finally {
            try {
                fileinputstream.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static final void appendFileBytes(File file, byte bytes[]) {

        FileOutputStream fileoutputstream = null;
        try {
            // Append mode, creating the file if it is absent; errors are only logged, so callers
            // see no failure.
            fileoutputstream = new FileOutputStream(file, true);
            fileoutputstream.write(bytes);
            fileoutputstream.close();
        } catch (FileNotFoundException fos) {
            LogUtils.log(ByteCodec.class, fos);
        } catch (IOException ioe) {
            LogUtils.log(ByteCodec.class, ioe);
        } finally {
            if (fileoutputstream != null) {
                try {
                    fileoutputstream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
