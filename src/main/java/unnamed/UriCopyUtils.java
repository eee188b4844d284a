/*
 * Copies the content behind a Uri into a local file through a privacy content resolver, and builds
 * or recognises FileProvider uris whose authority is the app package name plus a fixed suffix.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.passport.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class UriCopyUtils {
    /**
     * 复制Uri内容到file
     *
     * @param uri  源Uri
     * @param file 目标路径
     * @throws IOException 复制失败时抛出
     */
    public static void copyUriToFile(Uri uri, File file, @Nullable String pageInfoKey) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // A null or empty pageInfoKey is replaced by a fixed default before the resolver is
            // created.
            if (TextUtils.isEmpty(pageInfoKey)) {
                pageInfoKey = "YOUR_PRIVACY_TOKEN";
            }
            com.meituan.android.privacy.interfaces.ContentResolverProxy contentResolver = Privacy.createContentResolver(AppContextHolder2.getAppContext(), pageInfoKey);
            if (contentResolver == null) {
                throw new IOException("MtContentResolver is null");
            }
            // 创建文件夹
            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()) {
                    throw new IOException("创建文件夹失败, path = " + file.getParent());
                }
            }

            // 创建文件
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    throw new IOException("创建文件失败, path = " + file.getAbsolutePath());
                }
            }
            inputStream = contentResolver.openInputStream(uri);
            if (inputStream != null) {
                fileOutputStream = new FileOutputStream(file);
                Okio.buffer(Okio.source(inputStream)).readAll(Okio.sink(fileOutputStream));
            } else {
                throw new IOException("copyUri InputStream is null");
            }
        } finally {
            // Runs on success and on every exception; either stream may still be null if the
            // failure came before it was opened.
            Utils.closeQuietly(inputStream);
            Utils.closeQuietly(fileOutputStream);
        }
    }

    private static String getFileProviderAuthority() {
        // FileProvider needs this authority to match the provider declared in the manifest, so the
        // suffix must stay in step with it.
        return AppContextHolder2.getAppContext().getPackageName() + ".MeituanPassportFileProvider";
    }

    /**
     * 判断是否为我们提供的FileProvider uri
     */
    public static boolean isFileProviderUri(@NonNull Uri uri) {
        String fileProviderAuthority = getFileProviderAuthority();
        // Requires both the content scheme and an exact authority match; TextUtils.equals also
        // handles a null authority.
        return "content".equals(uri.getScheme()) && TextUtils.equals(fileProviderAuthority, uri.getAuthority());
    }

    /**
     * 获取FileProvider提供的uri
     *
     * @param file 在我们FileProvider指定的路径内的文件
     */
    public static Uri getFileProviderUri(File file) {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(AppContextHolder2.getAppContext(), getFileProviderAuthority(), file);
    }
}
