/*
 * Static helpers that API handlers use for file and buffer I/O. They read a byte range of a file
 * into a heap ByteBuffer, write a buffer's remaining bytes to a file, and copy buffers into byte
 * arrays. They also hash byte arrays or file content into lowercase hex, and check a path argument
 * through the calling context's file resolver. The public md5 and sha256 methods delegate to
 * digestHex or fileDigestHex, which both share toHex, and fileDigestHex relies on closeQuietly to
 * release its stream.
 */
package com.meituan.msi.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import android.text.TextUtils;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.bean.MsiException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.FilePathResolver;
import unnamed.MsiApiContext;

public class FileUtils {
    /**
     * 关闭一个或多个<code>Closeable</code>对象。
     *
     * @param closeables 要关闭的一个或多个对象
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null varargs array does nothing and null entries are skipped; an IOException from one
        // close is printed and the loop goes on to close the rest.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] toByteArray(final ByteBuffer data) {
        // Null input gives an empty array rather than null.
        if(data == null){
            return new byte[0];
        }
        // A direct buffer's bytes from index 0 up to its limit are copied out, and the caller's
        // position is put back afterwards so reading here leaves the buffer unchanged.
        if (data.isDirect()) {
            final int currentPosition = data.position();
            ((Buffer) data).position(0);
            byte[] array = new byte[data.remaining()];
            data.get(array);
            ((Buffer) data).position(currentPosition);
            return array;
        } else {
            // A heap buffer returns its whole backing array itself, not a copy, ignoring position
            // and limit, so writes to the result show in the buffer.
            return data.array();
        }
    }

    public static ByteBuffer readFileRange(File file, long pos, long length) throws MsiException {
        if(!file.exists()){
            throw new MsiException(400, "no such file " + file.getName());
        }
        RandomAccessFile f = null;
        FileChannel ch = null;

        try {
            f = new RandomAccessFile(file, "r");
            f.seek(pos);

            ch = f.getChannel();

            // A length of zero means the whole file: for a 100-byte file, pos 10 and length 0 give
            // length 100 and a 90-byte buffer filled from offset 10.
            if (length == 0) length = ch.size();
            if (length < 0 || length > ch.size()) {
                throw new MsiException(400, "invalid length " + length);
            }
            // pos is checked against the resolved length, not the file size; bad arguments throw
            // MsiException with code 400, while I/O errors fall through to return null.
            if (pos < 0 || pos >= length) {
                throw new MsiException(400, "invalid position " + pos);
            }

            // The buffer holds length minus pos bytes, narrowed to int because a heap ByteBuffer
            // is sized by an int.
            ByteBuffer mb = ByteBuffer.allocate((int) (length - pos));

            // The channel reads from the position set by the earlier seek.
            ch.read(mb);
            ((Buffer) mb).flip();

            // Flipping before this sets the limit to the bytes actually read and the position to
            // zero, so callers read from the start.
            ch.close();
            return mb;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            if (ch!=null) {
                try {
                    if (ch != null) ch.close();
                } catch (IOException e) {

                }
            }
        }
        return null;
    }

    /**
     * Writes the bytes between the buffer's position and limit, replacing the file's content
     * unless append is true; returns true on success and false when opening, writing or closing
     * fails.
     */
    public static boolean writeBuffer(File file, ByteBuffer byteBuffer, boolean append){
        FileChannel ch = null;
        try {
            FileOutputStream out = new FileOutputStream(file, append);
            ch = out.getChannel();
            ch.write(byteBuffer);

            // compact moves any bytes the channel did not write to the front of the buffer and
            // leaves the position after them.
            byteBuffer.compact();
            ch.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(ch != null){
                try {
                    ch.close();
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The md5 of the bytes as lowercase hex.
     */
    public static String md5(byte[] bytes) {
        return digestHex("MD5", bytes);
    }

    /**
     * The sha256 of the bytes as lowercase hex.
     */
    public static String sha256(byte[] bytes) {
        return digestHex("SHA-256", bytes);
    }

    /**
     * The md5 of the file's content as lowercase hex; "" when it cannot be read.
     */
    public static String fileMd5(File file) {
        return fileDigestHex("MD5", file);
    }

    /**
     * The sha256 of the file's content as lowercase hex; "" when it cannot be read.
     */
    public static String fileSha256(File file) {
        return fileDigestHex("SHA-256", file);
    }

    /**
     * Checks an API's file path argument: it must be given and name an existing file of the calling
     * page (resolved by the page's file resolver). Otherwise fails the call with invalidParam(errorCode) and returns false.
     */
    public static boolean checkPathParam(String path, MsiApiContext context, int errorCode) {
        if (TextUtils.isEmpty(path)) {
            context.fail("path is empty", ApiError.invalidParam(errorCode));
            return false;
        }
        FilePathResolver resolver = context.getFileResolver();
        // A missing resolver is handled the same as a path that resolves to nothing.
        String realPath = resolver == null ? null : resolver.getRealPath(path);
        // isFile also rejects directories, not only paths that do not exist.
        if (TextUtils.isEmpty(realPath) || !new File(realPath).isFile()) {
            context.fail("no such file: " + path, ApiError.invalidParam(errorCode));
            return false;
        }
        return true;
    }

    private static String digestHex(String algorithm, byte[] bytes) {
        try {
            // An unavailable algorithm gives an empty string instead of an exception.
            return toHex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String fileDigestHex(String algorithm, File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            // The file is hashed in 8192-byte chunks, so it never has to fit in memory at once.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The nibble masks drop the sign extension of negative bytes: byte 0xA3 (-93) gives
            // digits a and 3, so "a3".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
