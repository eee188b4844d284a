/*
 * Computes an MD5 or SHA-256 hash of a file or of a string, either whole or limited to its first
 * or last offset bytes, and reports the result through the API context. getHash chooses the file
 * or string helper from dataType and forwards offset, direction and hash type to it. The file
 * helper can fail the context by itself and then returns the CONTEXT_FAILED sentinel. The string
 * helper never fails the context. A non-empty hash is sent back in a GetHashResponse.
 */
package com.meituan.msi.api.file;

import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.meituan.msi.util.FileUtils;

import unnamed.MsiApiContext;

public class FileHash implements IMsiApi {

    // Returned (compared by identity) when a helper has already failed the context itself.
    private static final String CONTEXT_FAILED = new String();

    @MsiApiMethod(name = "getHash", request = GetHashParam.class, response = GetHashResponse.class)
    public void getHash(GetHashParam param, MsiApiContext context) {
        String hash;
        int dataType = param.dataType;
        String data = param.data;
        int offset = param.offset;
        String direct = param.direct;
        String hashType = param.hashType;
        // An empty or null hash type becomes md5. Names that are not recognised also fall back to
        // MD5 further down.
        hashType = TextUtils.isEmpty(hashType) ? "md5" : hashType;
        // dataType 0 means data is a file path. Any other value hashes data itself as a UTF-8
        // string.
        if (dataType == 0) {
            hash = hashFileSegment(data, offset, direct, hashType, context);
        } else {
            hash = hashStringSegment(data, offset, direct, hashType);
        }
        // A helper that already failed the context returns CONTEXT_FAILED; any other empty hash is
        // reported here as error 20003.
        if (hash == CONTEXT_FAILED) {
            return;
        }
        if (TextUtils.isEmpty(hash)) {
            context.fail("failed to obtain hash", ApiError.internalError(20003));
        } else {
            GetHashResponse response = new GetHashResponse();
            response.hash = hash;
            context.onSuccess(response);
        }
    }

    /**
     * Any hash type other than "sha256" produces MD5.
     */
    private String hashBytes(byte[] bytes, String hashType) {
        switch (hashType) {
            case "md5":
                return FileUtils.md5(bytes);
            case "sha256":
                return FileUtils.sha256(bytes);
            default:
                return FileUtils.md5(bytes);
        }
    }

    private String hashFile(File file, String hashType) {
        switch (hashType) {
            case "md5":
                return FileUtils.fileMd5(file);
            case "sha256":
                return FileUtils.fileSha256(file);
            default:
                return FileUtils.fileMd5(file);
        }
    }

    /**
     * The path is checked first. A rejected path has already been reported by checkPathParam, so
     * the sentinel is returned.
     */
    private String hashFileSegment(String path, int offset, String direct, String hashType, MsiApiContext context) {
        if (!FileUtils.checkPathParam(path, context, 2)) {
            return CONTEXT_FAILED;
        }
        String realPath = context.getFileResolver().getRealPath(path);
        File file = new File(realPath);
        long length = file.length();
        // Only a strictly partial segment is read. For example, with a 100-byte file and offset
        // 30, a tail read seeks to 70 and hashes bytes 70 to 99. An offset of zero or below, or of
        // 100 or more, hashes the whole file instead.
        if (offset > 0 && offset < length) {
            try (RandomAccessFile filRa = new RandomAccessFile(file, "r")) {
                // Any direct value other than "head" reads from the end of the file.
                if (direct.equals("head")) {
                    filRa.seek(0L);
                } else {
                    filRa.seek(length - offset);
                }
                ByteBuffer readBuff = ByteBuffer.allocate(offset);
                // A single read may return fewer bytes than asked for. A short read is failed with
                // error 20002 rather than hashing a partly filled buffer.
                int actualLen = filRa.read(readBuff.array(), 0, offset);
                if (actualLen != offset) {
                    context.fail("readLen is not offset", ApiError.internalError(20002));
                    return CONTEXT_FAILED;
                }
                return hashBytes(readBuff.array(), hashType);
            } catch (IOException e) {
                context.fail("get hash exception: " + e.getMessage(), ApiError.internalError(20001));
                return CONTEXT_FAILED;
            }
        } else {
            return hashFile(file, hashType);
        }

    }


    /**
     * Works like the file segment path, but on the UTF-8 bytes of the string, so offset counts
     * bytes, not characters. For example, "é" is 2 bytes, so offset 1 with "head" hashes only its
     * first byte.
     */
    private String hashStringSegment(String data, int offset, String direct, String hashType) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        if (offset > 0 && offset < bytes.length) {
            byte[] partBytes;
            if (direct.equals("head")) {
                partBytes = Arrays.copyOfRange(bytes, 0, offset);
            } else {
                partBytes = Arrays.copyOfRange(bytes, bytes.length - offset, bytes.length);
            }
            // The hash type is chosen inline here with the same rule as hashBytes: anything but
            // "sha256" gives MD5.
            if ("sha256".equals(hashType)) {
                return FileUtils.sha256(partBytes);
            } else {
                return FileUtils.md5(partBytes);
            }
        } else {
            if ("sha256".equals(hashType)) {
                return FileUtils.sha256(bytes);
            } else {
                return FileUtils.md5(bytes);
            }
        }
    }
}
