/*
 * Coordinates processes through an exclusive FileChannel lock on a file at a fixed path. create
 * only stores the path. acquire creates missing parent directories, opens the file and blocks
 * until the lock is granted. release deletes the file, then closes the lock, channel and stream,
 * ignoring failures.
 */
package unnamed;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Process file lock.
 * Allow only one process can hold the lock.
 */
public class ProcessFileLock {
    @GuardedBy("this")
    private File file;

    @GuardedBy("this")
    private FileChannel channel;

    @GuardedBy("this")
    private FileOutputStream stream;

    @GuardedBy("this")
    private FileLock lock;

    private final String path;

    private ProcessFileLock(String path) {
        this.path = path;
    }


    public void acquire() throws IOException {
        file = new File(path);
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Opening for writing creates or truncates the file. channel.lock() waits until no other
        // process holds a lock on it.
        stream = new FileOutputStream(file);
        channel = stream.getChannel();
        lock = channel.lock();
    }

    public void release() {
        try{
            if(null != file && file.exists()){
                file.delete();
            }
        }catch (Exception e){
        }

        if (lock != null) {
            try {
                lock.close();
            } catch (IOException ignore) {
            }
        }
        StreamUtils3.closeQuietly(channel);
        StreamUtils3.closeQuietly(stream);
        // Nulling these fields makes a repeated release skip the lock close. file is kept, so a
        // second release tries the delete again.
        lock = null;
        channel = null;
        stream = null;
    }

    @NonNull
    public static ProcessFileLock create(@NonNull String path) {
        return new ProcessFileLock(path);
    }
}
