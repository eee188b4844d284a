/*
 * Converts Flutter upload arguments into multipart pieces: one file part per upload entry, and
 * text/plain parts for plain form fields.
 */
package com.sankuai.mtnetwork;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.ng.retrofit2.MediaType2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadUtils {

    /**
     * Reads "uri", "fileName", "mineType" and "fieldName" from the entry, and uri and fieldName
     * are required. A null map, an empty required key or a file that does not exist each throw
     * IllegalArgumentException.
     */
    public static MultipartBody.Part toUploadPart(Context context, Map<String, String> uploadContent) {
        if (uploadContent == null) {
            throw new IllegalArgumentException("uploadFiles content is empty");
        }

        String uri = uploadContent.get("uri");
        String uploadFileName = uploadContent.get("fileName");
        String mimeType = uploadContent.get("mineType");
        String fieldName = uploadContent.get("fieldName");

        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri is empty");
        }

        if (TextUtils.isEmpty(fieldName)) {
            throw new IllegalArgumentException("fieldName is empty");
        }

        Uri tempUri = Uri.parse(uri);
        File file;

        if (TextUtils.equals(tempUri.getScheme(), "knb-media")) {
            file = FileResolver.getFile(context, uri);
        } else {
            file = new File(tempUri.getPath());
        }

        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("cannot find file: " + (file != null ? file.getPath() : uri));
        }

        if (TextUtils.isEmpty(uploadFileName)) {
            uploadFileName = file.getName();
        }

        // When no type is given, it is guessed from the extension, so "a.jpg" gives "image/jpeg";
        // an unknown extension leaves mimeType null.
        if (TextUtils.isEmpty(mimeType)) {
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
            if (fileExtension != null) {
                mimeType = myMime.getMimeTypeFromExtension(fileExtension);
            }
        }

        return MultipartBody.Part.createFormData(fieldName, uploadFileName, RequestBodyBuilder.build(file, mimeType));
    }

    //body参数转多部分的表单请求体
    public static Map<String, RequestBody> toFormParts(Map<String, Object> body) {
        // A null body gives null. Entries with an empty key or a null value are skipped, and every
        // other value is sent as its toString(), so {"n":1} becomes part "n" with the text "1".
        if (body == null) {
            return null;
        }

        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }

            MediaType2 mediaType = MediaType2.parse("text/plain");
            parts.put(key, new StringRequestBody(mediaType, value.toString()));
        }
        return parts;
    }
}
