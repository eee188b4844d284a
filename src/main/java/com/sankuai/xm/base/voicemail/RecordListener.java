package com.sankuai.xm.base.voicemail;

import java.io.File;

/**
 * Told how a voice recording goes: started, failed, or done with its size, length and file.
 */
public interface RecordListener {
    void onRecordStart(String filePath);

    void onRecordFailed(String filePath);

    void onRecordSuccess(long fileSize, long duration, File file);
}
