/*
 * Feeds raw audio bytes through an AacEncoder and writes the encoded output to a file: encodeFile
 * reads the source file in 4096-byte chunks, while writeSilentFile encodes zero-filled chunks
 * instead. Both create the target if it is missing and overwrite its contents. Each returns true
 * only after every chunk is written and flushed; on any exception it logs to StepTrace and returns
 * false. Each call builds its own encoder and releases it in finally, so calls share no state.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class AudioFileUtils {
    public static boolean encodeFile(String pcmPath, String aacPath) {
        File pcmFile = new File(pcmPath);
        File aacFile = new File(aacPath);
        // A failed create is only printed; if the file still cannot be opened, the
        // FileOutputStream constructor throws and the method returns false.
        if (!aacFile.exists()) {
            try {
                aacFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AacEncoder aacEncoder = new AacEncoder();
        int BUFFER_SIZE = 4096;
        byte[] readBuffer = new byte[BUFFER_SIZE];
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(pcmFile);
            outputStream = new FileOutputStream(aacFile);
            int size;
            while (-1 != (size = inputStream.read(readBuffer))) {
                // Any short read is trimmed so the encoder sees only real data, e.g. a 10000-byte
                // file read as 4096, 4096, then 1808 passes a 1808-byte copy last.
                byte[] result = aacEncoder.encode(size == BUFFER_SIZE ? readBuffer : Arrays.copyOf(readBuffer, size));
                Log.d("encodeAACFromPCM", "read size=" + size + " result size=" + result.length);
                outputStream.write(result);
            }
            outputStream.flush();
            // The finally block still closes both streams and releases the encoder before the
            // caller gets true.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            StepTrace.getInstance().logThrowable(e);
        } catch (IOException e) {
            e.printStackTrace();
            StepTrace.getInstance().logThrowable(e);
        } catch (Exception e) {
            e.printStackTrace();
            StepTrace.getInstance().logThrowable(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            aacEncoder.release();
        }
        return false;
    }

    /**
     * silentTime is treated as a byte count: each pass consumes 4096 of it.
     */
    public static boolean writeSilentFile(String tarPath, long silentTime) {
        File targetFile = new File(tarPath);
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AacEncoder aacEncoder = new AacEncoder();
        int BUFFER_SIZE = 4096;
        byte[] readBuffer = new byte[BUFFER_SIZE];
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(targetFile);

            // Trace for 10000: two full zero buffers leave 1808, the third pass encodes a
            // 1808-byte buffer, and silentTime goes negative, ending the loop. Zero runs one pass
            // with an empty buffer; a negative value makes the array allocation throw, so the
            // method returns false.
            do {
                if (silentTime < BUFFER_SIZE) {
                    readBuffer = new byte[(int) silentTime];
                }
                byte[] b = aacEncoder.encode(readBuffer);
                Log.d("encodeAACFromPCM", "read size=" + 0 + " result size=" + b.length);
                outputStream.write(b);
                silentTime -= BUFFER_SIZE;
            } while (silentTime > 0);


            outputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            StepTrace.getInstance().logThrowable(e);
        } catch (IOException e) {
            e.printStackTrace();
            StepTrace.getInstance().logThrowable(e);
        } catch (Exception e) {
            e.printStackTrace();
            StepTrace.getInstance().logThrowable(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            aacEncoder.release();
        }
        return false;
    }
}
