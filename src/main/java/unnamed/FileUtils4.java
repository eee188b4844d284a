/*
 * Deletes a file or a whole directory tree by first walking it breadth-first into a list and then
 * deleting entries from the end of that list backward. A null or empty path does nothing, and each
 * delete result is ignored.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FileUtils4 {

    public static void deleteRecursively(String path) {
        if (path != null && !"".equals(path)) {
            List arrayList = new ArrayList<>();
            File file = new File(path);
            Queue concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
            concurrentLinkedQueue.add(file);
            // Collect all entries breadth-first, then delete in reverse so children go before their parents.
            while (!concurrentLinkedQueue.isEmpty()) {
                File file2 = (File) concurrentLinkedQueue.poll();
                if (file2.isDirectory()) {
                    File[] listFiles = file2.listFiles();
                    // A null listing, as for a directory that cannot be listed, leaves its
                    // children out of the list, so they are not deleted.
                    if (listFiles != null) {
                        List<File> asList = Arrays.asList(listFiles);
                        concurrentLinkedQueue.addAll(asList);
                    }
                }
                arrayList.add(file2);
            }
            // For a directory d holding file f the list is [d, f], so f is deleted before d.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ((File) arrayList.get(size)).delete();
            }
        }
    }
}
