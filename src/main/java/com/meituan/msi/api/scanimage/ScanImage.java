/*
 * Reads a QR or bar code from an image file for the scanCodeWithImage API. The bridge's file
 * provider maps the image URL to a local path. checkImagePath then rejects an empty path, a
 * missing file, a directory or an image that cannot be decoded. Only after that does
 * ImageCodeScanner run, reporting through a callback. The callback sends an error when no text is
 * found; otherwise it sends a response holding a single item built by buildResponse.
 */
package com.meituan.msi.api.scanimage;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;

import java.io.File;
import java.util.Collections;

import unnamed.AppContextHolder2;
import unnamed.ContainerBridge;
import unnamed.ImageCodeScanner;
import unnamed.ScanCodeResult;

/**
 * Api用于识别图片中的二维码
 */
public final class ScanImage implements IMsiScanImage {

    @Override
    @MsiApiDefaultImpl
    public void scanCodeWithImage(@NonNull ScanImageParams params, @NonNull final ContainerBridge apiRequest) {
        String realImagePath = apiRequest.getFileProvider().getRealPath(params.imageUrl);

        if (!checkImagePath(realImagePath, apiRequest)) {
            return;
        }

        ImageCodeScanner.scanImage(realImagePath, new ImageCodeScanner.Callback() {
            @Override
            public void onResult(ScanCodeResult result) {
                if (result == null || TextUtils.isEmpty(result.getText())) {
                    apiRequest.onError("scan image fail", ApiError.internalError(20001));
                    return;
                }
                apiRequest.onSuccess(buildResponse(result));
            }
        }, AppContextHolder2.getContext());
    }

    @NonNull
    private ScanImageResponse buildResponse(@NonNull ScanCodeResult result) {
        ScanImageResponse.Item item = new ScanImageResponse.Item();
        item.result = result.getText();
        item.scanType = result.getFormat();

        ScanImageResponse response = new ScanImageResponse();
        // The response always carries exactly one item, even though its field is a list.
        response.result = Collections.singletonList(item);
        return response;
    }

    private boolean checkImagePath(String imagePath, ContainerBridge apiRequest) {
        if (TextUtils.isEmpty(imagePath)) {
            apiRequest.onError("real image path is empty", ApiError.invalidParam(10001));
            return false;
        }

        File file = new File(imagePath);
        if (!file.exists()
                || file.isDirectory()) {
            apiRequest.onError("imagePath is invalid", ApiError.invalidParam(10002));
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so the file is checked without loading its pixels; a file
        // that is not a readable image leaves the width or height non-positive.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        if (options.outWidth <= 0 || options.outHeight <= 0) {
            apiRequest.onError("image file is invalid", ApiError.invalidParam(10003));
            return false;
        }

        return true;
    }
}
