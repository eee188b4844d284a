/*
 * Deletes files and whole directory trees on disk. The methods call each other recursively:
 * deleteFileOrDirectory sends a directory to deleteRecursively, which empties it through
 * deleteChildren and then removes the directory itself.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class FileDeleter2 {

    private static final FileFilter visibleFileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return !file.isHidden();
        }
    };

    /**
     * 删除文件夹下所有文件，文件夹本身不删除
     *
     * @param dirOrFile 初始文件夹
     * @return 始终返回 true
     */
    public static boolean deleteChildren(File dirOrFile) {
        final File[] files = dirOrFile.listFiles();
        // listFiles gives null for a plain file or an unreadable directory, so such an argument is
        // left untouched and still reports true.
        if (files == null || files.length == 0) {
            return true;
        }
        for (final File child : files) {
            deleteFileOrDirectory(child);
        }
        return true;
    }

    /**
     * 递归删除文件夹
     *
     * @param dirOrFile 初始文件夹
     * @return 删除结果
     */
    public static boolean deleteRecursively(File dirOrFile) {
        if (!dirOrFile.exists()) {
            return true;
        }
        // Children must go first because File.delete fails on a non-empty directory; since
        // deleteChildren returns true here, the result is that of dirOrFile.delete().
        return deleteChildren(dirOrFile) && dirOrFile.delete();
    }

    /**
     * 删除指定的文件或文件夹
     *
     * @param fileOrDir 文件或文件夹
     * @return 删除结果
     */
    public static boolean deleteFileOrDirectory(File fileOrDir) {
        if (fileOrDir == null || !fileOrDir.exists()) {
            return true;
        }
        if (fileOrDir.isDirectory()) {
            return deleteRecursively(fileOrDir);
        }
        return fileOrDir.delete();
    }
}
