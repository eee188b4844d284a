package com.sankuai.titans.result;

/**
 * Answers a picture request with the picked file's path (null when none could be read), or
 * reports that the user cancelled.
 */
public interface IPictureResultCallback {

    void onResult(String filePath);

    void onCancel();
}
