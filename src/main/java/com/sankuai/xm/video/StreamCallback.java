package com.sankuai.xm.video;

/**
 * What a video recorder reports: a clip started, was cancelled or completed, the recorder was reset,
 * or an error (1 busy, 2 camera, 3 microphone, 4 preview, 5 recording, 6 too short, 7 focus lost).
 */
public interface StreamCallback {

    void onStart(String path, String name);

    void onCancel(String path, String name);

    void onComplete(String filePath, String fileName, int duration, int size, short width, short height, int volume, int type);

    void onReset();

    void onError(int error, String detail);
}
