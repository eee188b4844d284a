/*
 * Stores download tasks as rows of the "download_task" table in SQLite and maps them to and from
 * DownloadFileInfo. One writable database is opened when the class loads, and the single INSTANCE
 * shares it. Writes copy every DownloadFileInfo field into ContentValues. All queries pass their
 * cursor rows through readFileInfo. Queries select by status, row id, taskId or taskType; results
 * come back as lists, or as the first match or null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sankuai.ng.common.utils.AppContext;

import com.sankuai.ng.rms.common.kmp.bom.meituan.download.DownloadDBHelper;
import com.sankuai.ng.rms.download.DownloadFileInfo;
import com.sankuai.ng.rms.download.DownloadStatus;
import com.sankuai.ng.rms.download.watermark.WatermarkTaskDB;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 下载任务数据库
 */
public final class DownloadTaskDatabase implements WatermarkTaskDB {

    @NotNull
    public static final DownloadTaskDatabase INSTANCE = new DownloadTaskDatabase();

    /**
     * Opened in the static block below, so the application context must be available when this
     * class is first touched.
     */
    @NotNull
    private static SQLiteDatabase database;

    static {
        Context context = AppContext.getContext();
        database = new DownloadDBHelper(context).getWritableDatabase();
    }

    private DownloadTaskDatabase() {
    }

    /**
     * The where clause "1" matches every row; the result is true only if at least one row was
     * removed, so an empty table gives false.
     */
    public final boolean deleteAll() {
        return database.delete("download_task", "1", null) != 0;
    }

    @Override
    public boolean delete(@NotNull String taskId) {
        // Matches the row id column "id", not the "taskId" column that queryByTaskId uses.
        return database.delete("download_task", "id = ?", new String[]{taskId}) != 0;
    }

    /**
     * getColumnIndex returns -1 for a column the table lacks, so such a column yields null instead
     * of an exception.
     */
    private final String getOptionalString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    /**
     * Required columns are looked up with getColumnIndexOrThrow and throw IllegalArgumentException
     * if absent. Optional columns fall back to an empty string. A status that is null or not an
     * enum name makes valueOf throw, and the row is then read as FAILED.
     */
    private final DownloadFileInfo readFileInfo(Cursor cursor) {
        DownloadStatus status;
        try {
            String statusStr = cursor.getString(cursor.getColumnIndexOrThrow("status"));
            status = DownloadStatus.valueOf(statusStr);
        } catch (Exception e) {
            status = DownloadStatus.FAILED;
        }

        String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow("fileName"));
        long downloadSize = cursor.getLong(cursor.getColumnIndexOrThrow("downloadSize"));
        long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow("fileSize"));
        int speed = cursor.getInt(cursor.getColumnIndexOrThrow("speed"));
        long restTime = cursor.getLong(cursor.getColumnIndexOrThrow("restTime"));
        String savePath = cursor.getString(cursor.getColumnIndexOrThrow("savePath"));
        int retryTimes = cursor.getInt(cursor.getColumnIndexOrThrow("retryTimes"));
        String md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));

        String taskType = getOptionalString(cursor, "taskType");
        if (taskType == null) taskType = "";
        String taskId = getOptionalString(cursor, "taskId");
        if (taskId == null) taskId = "";
        String errorCode = getOptionalString(cursor, "errorCode");
        if (errorCode == null) errorCode = "";
        String downloadUrl = getOptionalString(cursor, "downloadUrl");
        if (downloadUrl == null) downloadUrl = "";
        String businessType = getOptionalString(cursor, "businessType");
        if (businessType == null) businessType = "";
        String fileType = getOptionalString(cursor, "fileType");
        if (fileType == null) fileType = "";

        // The argument order follows DownloadFileInfo's constructor, not the order the columns
        // were read; for example, status comes after fileSize and retryTimes before speed.
        return new DownloadFileInfo(id, url, fileName, downloadSize, fileSize, status, savePath, retryTimes, speed, restTime, md5, taskType, taskId, errorCode, downloadUrl, businessType, fileType);
    }

    @NotNull
    public final List<DownloadFileInfo> queryByStatus(@NotNull DownloadStatus status) {
        // Compares against the enum name, which matches how insert and update store status.
        Cursor cursor = database.query("download_task", null, "status = ?", new String[]{status.name()}, null, null, null);
        List<DownloadFileInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(readFileInfo(cursor));
        }
        cursor.close();
        return list;
    }

    @Override
    public boolean insert(@NotNull DownloadFileInfo downloadFileInfo) {
        ContentValues values = new ContentValues();
        values.put("id", downloadFileInfo.getId());
        values.put("url", downloadFileInfo.getUrl());
        values.put("fileName", downloadFileInfo.getFileName());
        // Status is saved as the enum name so that readFileInfo can turn it back with valueOf.
        values.put("status", downloadFileInfo.getStatus().name());
        values.put("speed", Integer.valueOf(downloadFileInfo.getSpeed()));
        values.put("restTime", Long.valueOf(downloadFileInfo.getRestTime()));
        values.put("downloadSize", Long.valueOf(downloadFileInfo.getDownloadSize()));
        values.put("fileSize", Long.valueOf(downloadFileInfo.getFileSize()));
        values.put("savePath", downloadFileInfo.getSavePath());
        values.put("md5", downloadFileInfo.getMd5());
        values.put("taskType", downloadFileInfo.getTaskType());
        values.put("taskId", downloadFileInfo.getTaskId());
        values.put("errorCode", downloadFileInfo.getErrorCode());
        values.put("downloadUrl", downloadFileInfo.getDownloadUrl());
        values.put("businessType", downloadFileInfo.getBusinessType());
        values.put("fileType", downloadFileInfo.getFileType());
        values.put("retryTimes", Integer.valueOf(downloadFileInfo.getRetryTimes()));
        // SQLiteDatabase.insert returns -1 when the row could not be written, for example on a
        // constraint conflict, and this method then reports false.
        return database.insert("download_task", null, values) != -1L;
    }

    @Override
    @NotNull
    public List<DownloadFileInfo> queryAll() {
        // Ordering by rowid descending lists the most recently inserted rows first.
        Cursor cursor = database.query("download_task", null, null, null, null, null, "rowid DESC");
        List<DownloadFileInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(readFileInfo(cursor));
        }
        cursor.close();
        return list;
    }

    @Override
    @Nullable
    public DownloadFileInfo queryById(@NotNull String taskId) {
        // Only the first matching row is read; with no match, the cursor is closed and null is
        // returned.
        Cursor cursor = database.query("download_task", null, "id = ?", new String[]{taskId}, null, null, null);
        if (cursor.moveToFirst()) {
            DownloadFileInfo info = readFileInfo(cursor);
            cursor.close();
            return info;
        }
        cursor.close();
        return null;
    }

    @Override
    @Nullable
    public DownloadFileInfo queryByTaskId(@NotNull String wmTaskId) {
        // With no ordering given, if several rows share a taskId, which one is returned is up to
        // SQLite.
        Cursor cursor = database.query("download_task", null, "taskId = ?", new String[]{wmTaskId}, null, null, null);
        if (cursor.moveToFirst()) {
            DownloadFileInfo info = readFileInfo(cursor);
            cursor.close();
            return info;
        }
        cursor.close();
        return null;
    }

    @Override
    @NotNull
    public List<DownloadFileInfo> queryByTaskType(@NotNull String taskType) {
        Cursor cursor = database.query("download_task", null, "taskType = ?", new String[]{taskType}, null, null, null);
        List<DownloadFileInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(readFileInfo(cursor));
        }
        cursor.close();
        return list;
    }

    @Override
    @NotNull
    public List<DownloadFileInfo> queryPendingWatermarkTasks() {
        // Selects rows whose taskType is "watermark" and whose status is one of three names, so
        // DOWNLOADING watermark rows count as pending too.
        Cursor cursor = database.query("download_task", null, "taskType = ? AND status IN (?, ?, ?)",
                new String[]{"watermark", "WATERMARK_PENDING", "WATERMARK_PROCESSING", "DOWNLOADING"}, null, null, null);
        List<DownloadFileInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(readFileInfo(cursor));
        }
        cursor.close();
        return list;
    }

    @Override
    public boolean update(@NotNull DownloadFileInfo downloadFileInfo) {
        // Rewrites every column, id included, for the row matching the object's id. It returns
        // false when no row matches, and it never inserts a new row.
        ContentValues values = new ContentValues();
        values.put("id", downloadFileInfo.getId());
        values.put("url", downloadFileInfo.getUrl());
        values.put("fileName", downloadFileInfo.getFileName());
        values.put("status", downloadFileInfo.getStatus().name());
        values.put("speed", Integer.valueOf(downloadFileInfo.getSpeed()));
        values.put("restTime", Long.valueOf(downloadFileInfo.getRestTime()));
        values.put("downloadSize", Long.valueOf(downloadFileInfo.getDownloadSize()));
        values.put("fileSize", Long.valueOf(downloadFileInfo.getFileSize()));
        values.put("savePath", downloadFileInfo.getSavePath());
        values.put("md5", downloadFileInfo.getMd5());
        values.put("taskType", downloadFileInfo.getTaskType());
        values.put("taskId", downloadFileInfo.getTaskId());
        values.put("errorCode", downloadFileInfo.getErrorCode());
        values.put("downloadUrl", downloadFileInfo.getDownloadUrl());
        values.put("businessType", downloadFileInfo.getBusinessType());
        values.put("fileType", downloadFileInfo.getFileType());
        values.put("retryTimes", Integer.valueOf(downloadFileInfo.getRetryTimes()));
        return database.update("download_task", values, "id = ?", new String[]{downloadFileInfo.getId()}) != 0;
    }
}
