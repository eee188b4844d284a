/*
 * Zips the current user's database directory into db.zip one level above it, then passes that
 * archive to the file transfer manager for upload.
 */
package com.sankuai.xm.devtools;

import android.content.Context;

import com.sankuai.xm.base.util.FileUtil;

import java.io.File;

public class DbExporter {

    public static final void exportDatabase(Context context) {
        final Context appContext = context.getApplicationContext();
        // The user's database file only locates its folder, and the whole folder gets zipped.
        final File file = appContext.getDatabasePath(com.sankuai.xm.login.LoginManager.getInstance().getUid() + "_message_db.db");
        final File dbDir = file.getParentFile();
        // The archive sits outside the folder being zipped, so it cannot end up inside itself.
        final String zipPath = dbDir.getParent() + File.separator + "db.zip";
        FileUtil.zip(zipPath, new String[]{dbDir.getPath()});
        //子任务ID随意设定, 最好不要跟预设的冲突
        com.sankuai.xm.file.FileManager.getInstance().getTransferManager().upload(zipPath, "db.zip", Integer.MAX_VALUE);
    }

}
