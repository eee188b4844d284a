package unnamed;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the IM SDK: folders under the app's files folder.
 */
public class FileUtils9 {

    /**
     * The folder at the given path under the app's files folder (from the IM SDK's context), made
     * when missing.
     */
    public static File getDir(String relativePath) {
        Context context = GlobalConfig.getInstance().getContext();
        File dir = new File(context.getFilesDir(), relativePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
