/*
 * Reads one entry from a file whose contents ChannelMapper parses into a map from integer id to
 * ByteBuffer. readEntry opens the file read-only, builds that map, then copies out the bytes for
 * the requested id; readString decodes those bytes as UTF-8. Each call reopens and reparses the
 * whole file, and an I/O failure or an absent id yields null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ResourceFileReader {
    
    public static byte[] readEntry(File file, int id) {
        final Map<Integer, ByteBuffer> resMap = loadBufferMap(file);
        if (resMap == null) {
            return null;
        }
        final ByteBuffer buffer = resMap.get(id);
        if (buffer == null) {
            return null;
        }
        return toByteArray(buffer);
    }
    
    private static Map<Integer, ByteBuffer> loadBufferMap(File file) {
        FileChannel channel = null;
        Map<Integer, ByteBuffer> map = null;
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "r");
            channel = accessFile.getChannel();
            map = ChannelMapper.parseEntries((ByteBuffer) ChannelMapper.readBlock(channel).getFirst());
        } catch (IOException e) {
            // 读取失败时返回 null
        } finally {
            // The channel and the file are closed in separate try blocks, so a failure while
            // closing one does not skip closing the other.
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException ignore) {
            }
            try {
                if (accessFile != null) {
                    accessFile.close();
                }
            } catch (IOException e) {
            }
        }
        return map;
    }

    private static byte[] toByteArray(ByteBuffer buffer) {
        final byte[] array = buffer.array();
        final int offset = buffer.arrayOffset();
        // Position and limit are relative to the buffer, so arrayOffset is added for a buffer that
        // views part of a larger array; for example, offset 8, position 0 and limit 4 copy array
        // indices 8 to 11.
        return Arrays.copyOfRange(array, offset + buffer.position(), offset + buffer.limit());
    }

    public static String readString(File file, int filedId) {
        final byte[] bytes = readEntry(file, filedId);
        if (bytes == null) {
            return null;
        }
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run.
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
