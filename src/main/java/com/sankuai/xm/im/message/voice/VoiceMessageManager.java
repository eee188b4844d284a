/*
 * Records and plays voice messages through the VoicemailService obtained from ServiceManager,
 * adding file encryption when CryptoProxy asks for it. Recording registers a listener for a new
 * .amr path; if that path should be encrypted, the listener encrypts the finished file in place
 * before reporting success. Playing an encrypted file first writes a plain copy on a worker
 * thread, plays that copy, and deletes it when playback completes, fails or reset is called.
 * currentPath names the plain copy in use and is shared between the calling thread, the worker
 * task and reset.
 */
package com.sankuai.xm.im.message.voice;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.base.service.VoicemailService;
import com.sankuai.xm.base.trace.Trace;
import com.sankuai.xm.base.util.PermissionUtils;
import com.sankuai.xm.base.voicemail.RecordListener;
import com.sankuai.xm.base.voicemail.VoicePlayListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.crypto.CryptoProxy;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;
import com.sankuai.ng.commonutils.FileUtils;

import java.io.File;
import java.util.UUID;

import unnamed.ImLogger;

public class VoiceMessageManager {
    // 语音播放Service
    private final VoicemailService service;

    private volatile VoicePlayListener player;
    /**
     * Plain copy of the encrypted file being played; null when playing an unencrypted file or
     * after reset. It is volatile because the worker task reads it.
     */
    private volatile String currentPath;

    public VoiceMessageManager() {
        service = ServiceManager.getService(VoicemailService.class);
    }

    /**
     * Returns 0 once the listener is registered, 10017 without record permission and 10100 when no
     * VoicemailService is available. The outcome of the recording itself arrives later through the
     * listener.
     */
    public int startRecord(RecordListener listener) {
        if (!PermissionUtils.hasRecordPermission(IMClient.getInstance().getContext(), false)) {
            return 10017;
        }
        if (service != null) {
            // 添加文件后缀
            String recordPath = IMClient.getInstance().getMediaPath(2) + generateUuid() + ".amr";
            RecordListener finalListener;
            if (CryptoProxy.getInstance().shouldEncrypt(recordPath)) {
                finalListener = new DecryptingRecordListener(listener);
            } else {
                finalListener = listener;
            }

            service.registerListener(recordPath, finalListener);
            return 0;
        } else {
            // 尚未设置VoicemailService
            return 10100;
        }
    }

    public void release() {
        if (service != null) {
            service.pause();
        }
    }

    public void resume() {
        if (service != null) {
            service.resume();
        }
    }

    public int getDuration() {
        if (service != null) {
            return service.getState();
        }
        return 0;
    }

    public void configure(boolean useCache, boolean logEnabled) {
        if (service != null) {
            service.setFlags(useCache, logEnabled);
        }
    }

    public void playVoiceMail(final String msgUuid, final String filePath, final VoicePlayListener playListener) {
        if (service != null) {
            ImLogger.debug("IMMgr.playVoiceMail, msguuid=%s, file=%s", msgUuid, filePath);
            // An encrypted file is not handed to the service directly; a plain copy is produced
            // first, off the calling thread.
            if (CryptoProxy.getInstance().isEncryptedFile(filePath)) {
                final String decryptedFilePath = CryptoProxy.getInstance().getPlainPath(filePath);
                final VoicePlayListener wrapper = new PlaybackListenerWrapper(playListener, decryptedFilePath);
                player = wrapper;
                currentPath = decryptedFilePath;

                ThreadPoolScheduler.getInstance().execute(24, 3, Trace.wrap(new Runnable() {
                    @Override
                    public void run() {
                        // reset clears currentPath, so a reset that happens before this task runs
                        // skips both decryption and playback.
                        if (currentPath == null) {
                            return;
                        }
                        // A nonzero cryptFile result counts as failure: the source file is deleted
                        // and the caller gets onError with -1004 and 10006 through the wrapper,
                        // which also tries to remove the plain path.
                        if (CryptoProxy.getInstance().cryptFile(filePath, decryptedFilePath, 1) != 0) {
                            FileUtils.delete(new File(filePath));
                            wrapper.onError(null, -1004, 10006);
                        } else {
                            // Uses the wrapper created when the task was queued.
                            service.sendVoicemail(decryptedFilePath, wrapper, 0);
                        }
                    }
                }));

            } else {
                // Cleared so that a later reset does not delete the caller's own unencrypted file.
                currentPath = null;
                service.sendVoicemail(filePath, playListener, 0);
            }
        }
    }

    public void reset() {
        if (service != null) {
            service.stop();
            // Deletes only non-encrypted paths, and only while crypto is enabled.
            removePlainFile(currentPath);
            currentPath = null;
            player = null;
        }
    }

    public String generateUuid() {
        return UUID.randomUUID().toString();
    }

    private void removePlainFile(String file) {
        // Empty or null paths are ignored, so reset after an unencrypted playback deletes nothing.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        if (CryptoProxy.getInstance().isEnabled()) {
            if (!CryptoProxy.getInstance().isEncryptedFile(file)) {
                FileUtils.delete(new File(file));
            }
        }
    }

    /**
     * Wraps the caller's RecordListener so a successful recording is encrypted in place before the
     * caller hears of it. Start and failure callbacks pass straight through, and a null delegate
     * is allowed.
     */
    private final class DecryptingRecordListener implements RecordListener {
        RecordListener delegate;

        DecryptingRecordListener(RecordListener cb) {
            delegate = cb;
        }

        @Override
        public void onRecordStart(String filePath) {
            if (delegate != null) {
                delegate.onRecordStart(filePath);
            }
        }

        @Override
        public void onRecordFailed(String filePath) {
            if (delegate != null) {
                delegate.onRecordFailed(filePath);
            }
        }

        @Override
        public void onRecordSuccess(long fileSize, long duration, File file) {
            String encryptedFilePath = file.getAbsolutePath();
            CryptoProxy cp = CryptoProxy.getInstance();
            if (cp.shouldEncrypt(encryptedFilePath)) {
                String decryptedFilePath = CryptoProxy.getInstance().getPlainPath(encryptedFilePath);
                // Copies the recording to the plain path, then writes it back encrypted over the
                // original with cryptFile mode 2; a zero result means success. The plain copy is
                // deleted on both outcomes.
                if (FileUtils.copyFile(encryptedFilePath, decryptedFilePath) && cp.cryptFile(decryptedFilePath, encryptedFilePath, 2) ==
                        0) {
                    FileUtils.delete(new File(decryptedFilePath));
                    if (delegate != null) {
                        delegate.onRecordSuccess(fileSize, duration, file);
                    }
                } else {
                    FileUtils.delete(new File(decryptedFilePath));
                    // Failure is reported to the delegate with the original path, and
                    // onRecordSuccess is not called.
                    onRecordFailed(encryptedFilePath);
                }
            } else {
                if (delegate != null) {
                    delegate.onRecordSuccess(fileSize, duration, file);
                }
            }
        }
    }

    /**
     * Wraps a playback listener so the plain copy at path is removed when playback finishes or
     * errors, before the caller is told. onError returns false when there is no delegate.
     */
    private final class PlaybackListenerWrapper implements VoicePlayListener {
        VoicePlayListener delegate;
        String path;

        PlaybackListenerWrapper(VoicePlayListener cb, String path) {
            delegate = cb;
            this.path = path;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (delegate != null) {
                delegate.onPrepared(mp);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            removePlainFile(path);
            if (delegate != null) {
                delegate.onCompletion(mp);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            removePlainFile(path);
            if (delegate != null) {
                return delegate.onError(mp, what, extra);
            } else {
                return false;
            }
        }
    }
}
