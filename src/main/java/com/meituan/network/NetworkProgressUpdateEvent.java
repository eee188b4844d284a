package com.meituan.network;

/**
 * Progress of one upload or download task, sent to the page that started it: bytes done, bytes
 * expected and the whole-number percent.
 */
public class NetworkProgressUpdateEvent {
    public String taskId;
    public long totalBytesWritten;
    public long totalBytesExpectedToWrite;
    public long totalBytesSent;
    public long totalBytesExpectedToSend;
    public long progress;
}
