/*
 * Rewrites an APK's signing block in place. applyBlocks finds the end-of-central-directory record
 * and the central directory start, reads the signing block's id-value pairs, and hands them to a
 * BlockTransform that builds an ArchiveWriter. It then saves the file's tail from the central
 * directory on, writes the new block at the old block's position, appends the saved tail,
 * truncates, and patches the central directory offset stored in the end record. writeStringBlock
 * feeds writeBlock, which feeds writeBlocks; writeBlocks and removeBlock both go through
 * applyBlocks, so every public entry needs an existing v2 block in the file.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Only static methods and a nested interface; it is never instantiated.
 */
public final class ApkSigningBlockWriter {

    /**
     * interface defining a transform to apply to the
     * Apk's inner id values.
     */
    interface BlockTransform {
        /**
         * transforms current idValues to return a
         * new ArchiveWriter to write to the output File
         * from the given values.
         */
        ArchiveWriter transform(Map<Integer, ByteBuffer> idValues);
    }



    /**
     * apply file bytes with a given transform
     */
    static void applyBlocks(File file, BlockTransform transform, boolean needTmpFile)
            throws IOException, FileIoException {
        // Both handles are declared outside the try so the finally block can close whichever of
        // them was opened.
        FileChannel fileChannel = null;
        RandomAccessFile rndFile = null;
        try {
            rndFile = new RandomAccessFile(file, "rw");
            fileChannel = rndFile.getChannel();
            long eocdOffset = ChannelMapper.findEocdOffset(fileChannel);
            long centralDirectoryStart = ChannelMapper.findCentralDirOffset(
                    fileChannel, eocdOffset);

            // First is the signing block contents to parse; second is the file position where the
            // rewritten block starts.
            Pair3<ByteBuffer, Long> signingBlockResult = ChannelMapper.readApkSigningBlock(
                    fileChannel, centralDirectoryStart);
            ByteBuffer signingBlockBuf = signingBlockResult.getFirst();
            long signingBlockPosition = signingBlockResult.getSecond();

            // read id values from buf
            Map<Integer, ByteBuffer> idValues = ChannelMapper.parseIdValuePairs(signingBlockBuf);

            // APK Signature Scheme v2 block id
            ByteBuffer apkSigningBlock = idValues.get(1896449818);
            // This check runs before any write, so a file without the v2 entry is left untouched.
            if (apkSigningBlock == null) {
                throw new IOException("No APK Signature Scheme v2 block in APK Signing Block");
            }

            // apply transform
            ArchiveWriter writer = transform.transform(idValues);

            // If either position is zero, the transform has run but nothing is written and the
            // file keeps its old bytes.
            if (signingBlockPosition != 0 && centralDirectoryStart != 0) {
                byte[] bytes = null;
                File tmpFile = null;
                // set location to central directory
                rndFile.seek(centralDirectoryStart);
                if (needTmpFile) {
                    // if need tmp save to temp file
                    tmpFile = new File(file.getParent(), UUID.randomUUID().toString());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(tmpFile);
                        byte[] tmpBytes = new byte[1024];
                        int n;
                        while ((n = rndFile.read(tmpBytes)) > 0) {
                            fos.write(tmpBytes, 0, n);
                        }
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                } else {
                    // The in-memory path holds the whole tail in one array whose length is cast to
                    // int.
                    bytes = new byte[(int) (fileChannel.size() - centralDirectoryStart)];
                    rndFile.read(bytes);
                }


                // set location to writer block Writer content position
                fileChannel.position(signingBlockPosition);
                // size is taken as the length of the new block and feeds the offset patch below.
                long size = writer.write(rndFile);

                if (needTmpFile) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(tmpFile);
                        byte[] tmpBytes  = new byte[1024];
                        int n;
                        while ((n = fis.read(tmpBytes)) > 0) {
                            rndFile.write(tmpBytes, 0, n);
                        }
                    } finally {
                        if (fis != null) {
                            fis.close();
                        }
                        // The temporary file is deleted in finally, so it is removed even when
                        // copying it back fails.
                        tmpFile.delete();
                    }
                } else {
                    rndFile.write(bytes);
                }

                //update central directory record
                rndFile.setLength(rndFile.getFilePointer());
                // The seek is computed after truncation, so it uses the new file size.
                rndFile.seek(fileChannel.size()
                        - eocdOffset - 6);
                ByteBuffer recordSizeBuffer = ByteBuffer.allocate(4);
                recordSizeBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // This reduces to signingBlockPosition + size + 8. Example: block at 1000, old
                // central directory at 1500, writer writes 600 bytes, giving 1000 + 600 + 8 =
                // 1608, stored as four little-endian bytes.
                recordSizeBuffer.putInt((int)(size + centralDirectoryStart + 8L
                        - (centralDirectoryStart - signingBlockPosition)));
                ((Buffer) recordSizeBuffer).flip();
                // array() returns the whole four-byte backing array; the flip does not change
                // which bytes are written.
                rndFile.write(recordSizeBuffer.array());
            }
        } finally {
            if (fileChannel != null) {
                fileChannel.close();
            }
            if (rndFile != null) {
                rndFile.close();
            }
        }
    }

    /**
     * write to the apk apply the given string value
     *
     */
    public static void writeStringBlock(File file, int id,
                                                String value, boolean needTmpFile)
            throws IOException, FileIoException {

        // The byte order setting does not affect raw byte puts; the buffer holds exactly the UTF-8
        // bytes of value.
        byte[] bytes = value.getBytes("UTF-8");
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes, 0, bytes.length);
        ((Buffer) buffer).flip();
        writeBlock(file, id, buffer, needTmpFile);
    }

    /**
     * apply file bytes with a given block
     */
    public static void writeBlock(File file, int id,
                                          ByteBuffer value, boolean needTmpFile)
            throws IOException, FileIoException {

        // A one-entry map lets the single-block case reuse writeBlocks.
        Map<Integer, ByteBuffer> map = new HashMap<Integer, ByteBuffer>();
        map.put(id, value);
        writeBlocks(file, map, needTmpFile);
    }

    /**
     * apply blocks to file
     */
    public static void writeBlocks(File file, final Map<Integer, ByteBuffer> blocks, boolean needTmpFile) throws IOException, FileIoException {
        // Entries in blocks replace existing pairs with the same id and add new ones; a null or
        // empty map still rewrites the file with the existing pairs.
        ApkSigningBlockWriter.applyBlocks(file, new BlockTransform() {
            @Override
            public ArchiveWriter transform(Map<Integer, ByteBuffer> idValues) {
                if (blocks != null && !blocks.isEmpty()) {
                    idValues.putAll(blocks);
                }
                ArchiveWriter writer = new ArchiveWriter();
                for (Map.Entry<Integer, ByteBuffer> entry : idValues.entrySet()) {
                    writer.addEntry(new LittleEndianBuffer(entry.getKey(), entry.getValue()));
                }
                return writer;
            }
        }, needTmpFile);
    }
    /**
     * removes a value by the given id
     *
     */
    public static void removeBlock(File file, final int id,
                                                  boolean needTmpFile)
            throws IOException, FileIoException {

        // Drops every pair whose id matches; if id is absent, the file is rewritten with the same
        // pairs.
        ApkSigningBlockWriter.applyBlocks(file, new BlockTransform() {
            @Override
            public ArchiveWriter transform(Map<Integer, ByteBuffer> idValues) {
                ArchiveWriter writer = new ArchiveWriter();
                for (Map.Entry<Integer, ByteBuffer> entry : idValues.entrySet()) {
                    // The Integer key is unboxed for the comparison, so ids are compared by value,
                    // not by reference.
                    if (entry.getKey() != id) {
                        writer.addEntry(new LittleEndianBuffer(entry.getKey(), entry.getValue()));
                    }
                }
                return writer;
            }
        }, needTmpFile);
    }


}
