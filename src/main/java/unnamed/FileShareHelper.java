/*
 * Shares a local file with other apps through the system chooser. shareFile checks the path and
 * turns the file into a content Uri from a FileProvider. It then picks a MIME type from the
 * display name's extension and starts a send intent that gives the receiver read access. An empty
 * path or a missing file is only logged, while errors after that point are logged and shown to the
 * user as a toast. The class keeps no state and is used through INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

import java.io.File;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文件分享辅助类
 * 支持多种文件类型的分享功能
 */
public final class FileShareHelper {

    /**
     * Single shared instance; the private constructor below stops other code from creating more.
     */
    @NotNull
    public static final FileShareHelper INSTANCE = new FileShareHelper();

    private FileShareHelper() {
    }

    /**
     * 获取文件的Uri
     */
    private Uri getFileUri(Context context, File file) {
        // The authority is the package name with the suffix joined on. It has to match a provider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException, which
        // shareFile catches and reports as a failed share.
        String authority = context.getPackageName() + "android.upgrade.fileprovider";
        Uri fileUri = FileProvider.getUriForFile(context, authority, file);
        return fileUri;
    }

    /**
     * 根据文件扩展名获取MIME类型
     */
    private String getMimeType(String filePath) {
        // Takes the text after the last dot and lower-cases it with Locale.ROOT, so 'Report.PDF'
        // gives 'pdf' whatever the device locale. A name without a listed extension, such as
        // 'notes', falls through to the default branch.
        String extension = StringUtils6.substringAfterLast(filePath, ".", "").toLowerCase(Locale.ROOT);
        switch (extension) {
            case "pdf":
                return "application/pdf";
            case "doc":
            case "docx":
                return "application/msword";
            case "xls":
            case "xlsx":
                return "application/vnd.ms-excel";
            case "ppt":
            case "pptx":
                return "application/vnd.ms-powerpoint";
            case "txt":
                return "text/plain";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "webp":
                return "image/webp";
            case "mp3":
                return "audio/mpeg";
            case "wav":
                return "audio/wav";
            case "aac":
                return "audio/aac";
            case "m4a":
                return "audio/mp4";
            case "mp4":
                return "video/mp4";
            case "avi":
                return "video/avi";
            case "mov":
                return "video/quicktime";
            case "mkv":
                return "video/mkv";
            case "zip":
                return "application/zip";
            case "rar":
                return "application/rar";
            case "7z":
                return "application/x-7z-compressed";
            case "apk":
                return "application/vnd.android.package-archive";
            // Any extension not listed above is sent as a generic binary stream.
            default:
                return "application/octet-stream";
        }
    }

    /**
     * 分享文件
     * @param context 上下文
     * @param filePath 文件路径
     * @param fileName 文件名
     */
    public void shareFile(@NotNull Context context, @Nullable String filePath, @NotNull String fileName) {
        ELog.debug("NativeFileShare", "开始分享文件: fileName=" + fileName + ", filePath=" + filePath);

        // 参数验证
        if (filePath == null || filePath.length() == 0) {
            ELog.t("NativeFileShare", "文件路径为空: fileName=" + fileName);
            return;
        }

        // A directory also passes the exists() check below; only a missing path is rejected here.
        File file = new File(filePath);
        if (!file.exists()) {
            ELog.t("NativeFileShare", "文件不存在: filePath=" + filePath + ", fileName=" + fileName);
            return;
        }

        try {
            Uri fileUri = getFileUri(context, file);
            // The type comes from fileName, not filePath, so a display name 'a.pdf' yields
            // application/pdf even if the stored path has a different extension or none.
            String mimeType = getMimeType(fileName);

            ELog.debug("NativeFileShare", "文件信息准备完成: mimeType=" + mimeType + ", uri=" + fileUri);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
            // Without this flag the receiving app would be refused access when it opens the
            // content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooserIntent = Intent.createChooser(shareIntent, "分享文件");
            // Starting an activity from a context that is not an Activity throws unless this flag
            // is set, and such a failure would land in the catch below.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);
            ELog.debug("NativeFileShare", "文件分享成功: fileName=" + fileName);

        } catch (Exception e) {
            // Covers Uri lookup failures and a missing handler for the chooser. The caller gets no
            // result either way, because the method returns nothing.
            ELog.error("NativeFileShare", "文件分享失败: fileName=" + fileName + ", error=" + e.getMessage(), e);
            ToastUtils.show("文件分享失败");
        }
    }
}
