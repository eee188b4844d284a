/*
 * Prepares parts for a multipart upload. One method turns a parameter map into plain-text request
 * bodies. The other takes a descriptor map with uri, fileName, mineType and fieldName entries,
 * resolves the uri to an existing local file, and fills in a missing file name and MIME type from
 * that file before building the part.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.sankuai.mtnetwork.StringRequestBody;

public class RequestBodyUtils {

    /**
     * A null map yields null; entries with an empty key or a null value are skipped, and each
     * value is sent as its toString text, so the Integer 3 becomes "3".
     */
    public static Map<String, RequestBody> toTextRequestBodies(Map<String, Object> requestParams) {
        if (requestParams == null) {
            return null;
        }
        Map<String, RequestBody> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (!TextUtils.isEmpty(key) && value != null) {
                map.put(key, new StringRequestBody(MediaTypeParser.parse("text/plain"), value.toString()));
            }
        }
        return map;
    }

    /**
     * uri and fieldName are required and a missing one throws IllegalArgumentException; fileName
     * and mineType are optional and derived from the file when empty.
     */
    public static com.sankuai.meituan.retrofit2.v.b buildFilePart(Context context, Map<String, String> uploadFiles) {
        if (uploadFiles == null) {
            throw new IllegalArgumentException("uploadFiles content is empty");
        }
        String uri = uploadFiles.get("uri");
        String fileName = uploadFiles.get("fileName");
        String mineType = uploadFiles.get("mineType");
        String fieldName = uploadFiles.get("fieldName");
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri is empty");
        }
        if (TextUtils.isEmpty(fieldName)) {
            throw new IllegalArgumentException("fieldName is empty");
        }
        File file;
        Uri targetUri = Uri.parse(uri);
        if (TextUtils.equals(targetUri.getScheme(), "knb-media")) {
            file = KnbMediaResolver.resolveFile(context, uri);
        } else {
            file = new File(targetUri.getPath());
        }
        if (file == null || !file.exists()) {
            // The message shows the resolved path when there is one and otherwise the raw uri.
            throw new IllegalArgumentException("cannot find file: " + ((file != null) ? file.getPath() : uri));
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = file.getName();
        }
        String finalMineType = mineType;
        if (TextUtils.isEmpty(finalMineType)) {
            // With /sdcard/a.jpg the extension is "jpg", which maps to "image/jpeg"; an unknown
            // extension leaves the MIME type null.
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
            if (ext != null) {
                finalMineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
        }
        return com.sankuai.meituan.retrofit2.v.b.d(fieldName, fileName, com.sankuai.meituan.retrofit2.z.c(file, finalMineType));
    }
}
