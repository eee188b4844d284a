/*
 * Appends the byte slice held by a ByteWriteTask to the end of the file passed to accept, opening
 * it in append mode so earlier content stays. accept returns true once the bytes are written and
 * flushed, and false if the file cannot be opened or writing fails; the stream is closed in every
 * case.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ByteWriteCallback implements CacheWriter.FileFilter2 {

    final ByteWriteTask task;

    ByteWriteCallback(ByteWriteTask task){
        this.task = task;
    }

    @Override
    public boolean accept(File f) {
        f.length();

        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(f , true));

            out.write(task.bytes , task.offset , task.count);
            out.flush();

        }catch(FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }catch(IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if(out != null) {
                try {
                    out.close();
                }catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }
}
