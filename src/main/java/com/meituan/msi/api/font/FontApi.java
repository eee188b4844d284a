/*
 * Loads a font from a local path or a URL and registers it with TypefaceManager under the
 * requested family name. URLs are first downloaded into the cache directory by cacheFontFile, and
 * a Typeface is then built from the local file. Every outcome is reported through the context:
 * success carries status "loaded", and failures carry code 400 with status "error". An unresolved
 * or missing source fails with error 20004, and a font that cannot be parsed fails with 20003.
 */
package com.meituan.msi.api.font;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;

import java.io.File;
import java.io.IOException;

import unnamed.MsiApiContext;
import unnamed.FileLoader;
import com.sankuai.ngboss.baselibrary.utils.FileUtils;
import com.meituan.msi.log.MsiLog;
import unnamed.TypefaceManager;

/**
 * 自定义fontFa
 *
 */
public class FontApi implements IMsiApi {

    @MsiApiMethod(name = "loadFontFace", request = FontFaceParams.class, response = FontFaceResponse.class)
    public void loadFontFace(FontFaceParams params, MsiApiContext context) {
        String fontFacePath = context.getFileUtil().getRealPath(params.source);

        if (FileUtils.isUrl(fontFacePath)) {
            // A failed download returns null here, which the empty-path check below turns into
            // error 20004.
            fontFacePath = cacheFontFile(context, fontFacePath);

            if (TextUtils.isEmpty(fontFacePath)) {
                MsiLog.warn("FontApidio文件解析失败, fontfacePath为空 source: " + params.source);
            }
        } else {
            // An empty resolved path becomes null; either way the check below rejects it.
            fontFacePath = TextUtils.isEmpty(fontFacePath) ? null : fontFacePath;
        }

        if (TextUtils.isEmpty(fontFacePath)) {
            context.failWithResponse(400, "source解析失败", buildFontFaceResponse("error"), ApiError.internalError(20004));
            return;
        }

        File fontFaceFile = new File(fontFacePath);
        // The path is already known to be non-empty, so only existence matters. A local path that
        // does not exist fails with 20004.
        if (!TextUtils.isEmpty(fontFacePath) && fontFaceFile.exists()) {
            try {
                Typeface typeface = Typeface.createFromFile(fontFaceFile);
                if (typeface == null) {
                    context.failWithResponse(400, "字体解析失败", buildFontFaceResponse("error"), ApiError.internalError(20003));
                    return;
                }
                TypefaceManager.getInstance().addTypeface(params.family, typeface);
                context.onSuccess(buildFontFaceResponse("loaded"));
            } catch (Exception e) {
                MsiLog.error("FontApi字体解析失败, fontFacePath: " + fontFacePath + " e: " + e.getMessage());
                context.failWithResponse(400, "字体解析失败", buildFontFaceResponse("error"), ApiError.internalError(20003));
            }
        } else {
            context.failWithResponse(400, "source解析失败", buildFontFaceResponse("error"), ApiError.internalError(20004));
        }
    }

    private String cacheFontFile(MsiApiContext context, String fontFaceUrl) {
        // The cache file is named by the decimal hashCode of the URL string, so requesting the
        // same URL again maps to the same file.
        File localFontFile = new File(context.getFileUtil().getCacheDir(), String.valueOf(fontFaceUrl.hashCode()));

        // An existing cache file is reused as it is, with no new download.
        if (!localFontFile.exists()) {
            FileLoader loader = new FileLoader(fontFaceUrl);
            try {
                loader.saveTo(localFontFile);
            } catch (IOException ignored) {
                return null;
            }
        }
        return localFontFile.getAbsolutePath();
    }

    private FontFaceResponse buildFontFaceResponse(String status) {
        FontFaceResponse response = new FontFaceResponse();
        response.status = status;
        return response;
    }
}
