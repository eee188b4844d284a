/*
 * Spills ByteBuffer contents to numbered files under a directory and reads them back in last-in,
 * first-out order. push writes the buffer's remaining bytes to a file named after the current
 * stack depth, and records the file path, position and limit in a Frame. pop removes the newest
 * Frame and reads end minus start bytes from its file into a new heap buffer. Only the in-memory
 * Frame list knows what is stored, so a new instance ignores files left by an earlier one.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BufferStack {
    public BufferStack(String directory) {
        this.directory = directory;
        if (!new File(directory).exists()) {
            new File(directory).mkdir();
        }
    }

    public class Frame {
        String filePath;
        long start;
        long end;
    }


    private List<Frame> frames = new ArrayList<>();
    private String directory;

    public ByteBuffer pop(){
        Frame frame = null;
        try {
            // On an empty stack, remove(-1) throws; the exception is caught and null is returned.
            frame = frames.remove(frames.size() - 1);
            File file = new File(frame.filePath);
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) (frame.end - frame.start)];
            fis.read(buffer);
            // Capacity is the frame length plus one. After put, position goes back to 0 so reads
            // start at the data, while limit stays at capacity.
            ByteBuffer returnBuffer = ByteBuffer.allocate((int) (frame.end - frame.start + 1));
            returnBuffer.put(buffer).position(0);
            fis.close();

            return returnBuffer;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ByteBuffer push(ByteBuffer buffer) {
        try {
            // The directory is joined to the name by plain concatenation, so it needs a trailing
            // separator. For example, at depth 2 with "/tmp/buf/" the file is "/tmp/buf/2.txt",
            // and that name is reused after a pop.
            String filePath = directory + frames.size() + ".txt";
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            byte[] bytes = new byte[buffer.limit()+1];

            int position = buffer.position();
            int limit = buffer.limit();

            try {
                // Copies limit minus position bytes, e.g. position 4 and limit 10 gives 6 bytes.
                // Position and limit are then restored, so the caller's buffer looks unread.
                buffer.get(bytes, 0, limit - position);
                fos.write(bytes, 0, limit - position);
                buffer.position(position);
                buffer.limit(limit);
                fos.flush();
            } finally {
                fos.close();
            }

            Frame frame = new Frame();
            frame.filePath = filePath;
            frame.start = position;
            frame.end = limit;
            frames.add(frame);
            System.out.println("BufferStack frame position = " + position + " limit = " + limit);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public boolean isEmpty() {
        return frames.isEmpty();
    }



}
