/*
 * Takes and releases a cross-process lock on a file at a given path through a FileChannel lock.
 * processLock creates the parent directory, opens the file, stores the stream, channel and lock in
 * fields, and returns whether a lock was obtained; processUnLock releases and closes whatever
 * those fields hold and clears them, so it should follow each processLock.
 */
package com.meituan.android.common.kitefly;

import android.support.annotation.GuardedBy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import unnamed.StreamUtils3;

/**
 * 基于jdk提供的FileLock的文件锁
 */
class Fcntl4J {
    @GuardedBy("this")
    private FileLock fileLock;
    @GuardedBy("this")
    private FileChannel channel;
    @GuardedBy("this")
    private FileOutputStream outputStream;

    private final String lockFile;

    public Fcntl4J(String lockFile) {
        this.lockFile = lockFile;
    }

    /**
     * 尝试获取文件锁
     *
     * @param shared true 时以非阻塞方式(tryLock)尝试加锁,否则阻塞等待加锁
     * @throws java.io.IOException on I/O error
     */
    private void lockWithRetry(boolean shared) throws IOException {
        // FileLock对象在释放单个对象锁后,会释放当前进程使用该文件锁的所有文件描述符.
        // 在文件被打开两次,并且关闭掉复制的那个文件描述符时,也会释放文件锁
        //
        // 锁由整个 JVM 维护。如果 JVM 有两个 FileLock 对象来表示同一文件上的锁，则调用其中任何一个对象的 release 方法都将导致另一个对象无效
        boolean needRetry;
        // Allows at most six attempts: each failed one decrements the count, and the sixth failure
        // brings it from 1 to 0 and throws.
        int maxRetryCount = 6;
        do {

            try {
                if (shared) {
                    // tryLock returns null instead of waiting when another program holds an
                    // overlapping lock, so processLock then reports false.
                    fileLock = channel.tryLock();
                } else {
                    fileLock = channel.lock();
                }
                // 获取到文件锁,不需要重试
                return;
            } catch (IOException e) {
                String msg = e.getMessage();
                // 资源排队发生死锁,尝试重试锁
                if (msg != null && msg.contains("Resource deadlock would occur")) {
                    needRetry = true;
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException ignored) {
                    }
                } else {
                    // 未获取到文件锁,并发生未知异常,不需要重试
                    needRetry = false;
                    // 需要抛出异常,让外层捕获异常,释放掉锁资源
                    throw e;
                }
            }
            if (--maxRetryCount == 0) {
                throw new IOException("FileLock failed: (over retry)");
            }
        } while (needRetry);
    }

    /**
     * 获取文件锁
     *
     * @param shared true 时以非阻塞方式尝试加锁
     * @return true 加锁成功
     * @throws java.io.IOException on I/O error
     */
    public boolean processLock(boolean shared) throws IOException {
        final File lockF = new File(lockFile);
        final File parentFile = lockF.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            // Opening for output creates the file if absent, or truncates it; the stream is kept
            // so processUnLock can close it.
            outputStream = new FileOutputStream(lockF);
            channel = outputStream.getChannel();
            lockWithRetry(shared);
            return fileLock != null;
        } catch (IOException e) {
            // Clears any partly opened stream, channel or lock before rethrowing, so a failed call
            // leaves no open handles.
            processUnLock();
            throw e;
        }
    }

    /**
     * 释放锁
     */
    public void processUnLock() {
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (Throwable ignored) {
            }
        }

        StreamUtils3.closeQuietly(channel);
        StreamUtils3.closeQuietly(outputStream);

        // Clearing the fields lets processUnLock run again harmlessly and lets processLock reopen
        // from scratch.
        fileLock = null;
        channel = null;
        outputStream = null;
    }

}
