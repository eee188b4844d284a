/*
 * Passes voice audio files and listeners to a service looked up from ServiceManager, adding
 * encryption handling through CryptoProxy. An encrypted file is decrypted to a temporary path on a
 * thread pool and handed over with a listener that deletes that path when playback ends or fails;
 * a plain file is handed over directly. A recording whose path needs encryption gets a wrapped
 * callback that encrypts the finished file in place before the caller sees it. currentFilePath and
 * playerListener are shared by playVoiceMail, its background task and reset. Without a service,
 * every method does nothing or returns a fixed value.
 */
package unnamed;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.crypto.CryptoProxy;

import java.io.File;
import java.util.UUID;

public class VoiceMailManager {
    /**
     * Null when ServiceManager had no implementation; each public method checks it first.
     */
    private final OrderView voiceMailService;
    /**
     * Decrypted temporary path of the current encrypted playback, or null; the background decrypt
     * task returns early when it is null at start.
     */
    private String currentFilePath;
    private PlayerListener2 playerListener;

    /**
     * Deletes only when encryption is enabled and the file is not encrypted, so an encrypted
     * original survives while a decrypted temporary copy is removed; a null or empty path is
     * ignored.
     */
    private void deleteTempFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (CryptoProxy.getInstance().isEnabled() && !CryptoProxy.getInstance().isEncrypted(filePath)) {
            FileUtils3.delete(filePath);
        }
    }

    public VoiceMailManager() {
        voiceMailService = ServiceManager.getService(OrderView.class);
    }

    public void stopPlayback() {
        if (this.voiceMailService != null) {
            this.voiceMailService.hideLoading();
        }
    }

    public void setPlaybackOptions(boolean auto, boolean self) {
        if (this.voiceMailService != null) {
            this.voiceMailService.setToolbarState(auto, self);
        }
    }

    /**
     * Returns the service's getCount2 value, or 0 when no service exists.
     */
    public int getPlaybackPosition() {
        if (this.voiceMailService != null) {
            return this.voiceMailService.getCount2();
        }
        return 0;
    }

    public void playVoiceMail(final String msgUuid, final String fileName, final PlayerListener2 listener) {
        if (this.voiceMailService != null) {
            String format = "IMMgr.playVoiceMail, msguuid=%s, file=%s";
            Object[] args = new Object[]{msgUuid, fileName};
            IMLogger.info(format, args);
            // The listener and temporary path are stored in fields before the task is queued, so
            // reset can cancel or clean up while decryption is pending.
            if (CryptoProxy.getInstance().isEncrypted(fileName)) {
                final String decryptPath = CryptoProxy.getInstance().getTempPath(fileName);
                PlayerListener2 decryptingListener = new DecryptingPlayerListener(listener, decryptPath);
                this.playerListener = decryptingListener;
                this.currentFilePath = decryptPath;
                JarvisThreadPool.getInstance().execute(24, 3, Runnables.wrap(new Runnable() {
                    @Override
                    public void run() {
                        // reset, or a later call with an unencrypted file, sets this to null and
                        // cancels a task that has not yet run.
                        if (VoiceMailManager.this.currentFilePath == null) {
                            return;
                        }
                        // Mode 1 writes fileName's decrypted content to decryptPath; a non-zero
                        // result is failure, after which fileName itself is deleted and the stored
                        // listener, if any, gets onError with a null player.
                        if (CryptoProxy.getInstance().transform(fileName, decryptPath, 1) != 0) {
                            FileUtils3.delete(fileName);
                            if (VoiceMailManager.this.playerListener != null) {
                                VoiceMailManager.this.playerListener.onError(null, -1004, 10006);
                                return;
                            }
                            return;
                        }
                        // Uses the playerListener field as it is when the task runs, not the local
                        // wrapper, so a later call or reset changes which listener is passed.
                        VoiceMailManager.this.voiceMailService.showMessage(decryptPath, VoiceMailManager.this.playerListener, 0);
                    }
                }));
                return;
            }
            // Clearing the field here also stops a still-queued decrypt task from an earlier call.
            this.currentFilePath = null;
            this.voiceMailService.showMessage(fileName, listener, 0);
        }
    }

    /**
     * Returns 10017 when the record permission check fails, 10100 without a service, and 0 once
     * the path and listener are handed over. The path is the client's directory 2 plus a random
     * UUID and .amr.
     */
    public int startRecording(DownloadListener2 downloadListener) {
        if (!RecordPermission.check(IMClient.getInstance().getContext(), false)) {
            return 10017;
        }
        if (this.voiceMailService != null) {
            String fileName = this.generateFileName();
            String filePath = IMClient.getInstance().getDirectory(2) + fileName + ".amr";
            if (CryptoProxy.getInstance().needsEncryption(filePath)) {
                // Wrapping is decided from the planned path before recording; the wrapper checks
                // again on the finished file.
                downloadListener = new DecryptingRecordCallback(downloadListener);
            }
            this.voiceMailService.updateItem(filePath, downloadListener);
            return 0;
        } else {
            return 10100;
        }
    }

    /**
     * The service is refreshed first, then the temporary file is deleted and the fields cleared,
     * which also cancels a pending decrypt task.
     */
    public void reset() {
        if (this.voiceMailService != null) {
            this.voiceMailService.refresh();
            this.deleteTempFile(this.currentFilePath);
            this.currentFilePath = null;
            this.playerListener = null;
        }
    }

    public void pauseRecording() {
        if (this.voiceMailService != null) {
            this.voiceMailService.showEmpty();
        }
    }

    /**
     * A random UUID string of 36 characters, so each call names a new file.
     */
    public String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Deletes its own temporary file, fixed at construction, before forwarding completion or an
     * error; onPrepared only forwards. A null delegate is allowed.
     */
    private final class DecryptingPlayerListener implements PlayerListener2 {
        PlayerListener2 delegate;
        String filePath;

        DecryptingPlayerListener(PlayerListener2 listener, String filePath) {
            this.delegate = listener;
            this.filePath = filePath;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            VoiceMailManager.this.deleteTempFile(this.filePath);
            if (this.delegate != null) {
                this.delegate.onCompletion(mp);
            }
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            VoiceMailManager.this.deleteTempFile(this.filePath);
            // Without a delegate the error reports false.
            return this.delegate != null ? this.delegate.onError(player, what, extra) : false;
        }

        @Override
        public void onPrepared(final MediaPlayer player) {
            if (this.delegate != null) {
                this.delegate.onPrepared(player);
            }
        }
    }

    /**
     * Forwards every callback; onFileReady first encrypts the recorded file when its path needs
     * it.
     */
    private final class DecryptingRecordCallback implements DownloadListener2 {

        DownloadListener2 delegate;

        DecryptingRecordCallback(DownloadListener2 downloadListener) {
            this.delegate = downloadListener;
        }

        @Override
        public void onStart(final String filePath) {
            if (this.delegate != null) {
                this.delegate.onStart(filePath);
            }
        }

        @Override
        public void onFileReady(final long startTime, final long endTime, File audioFile) {
            String tmpFilePath;
            String filePath = audioFile.getAbsolutePath();
            final CryptoProxy cryptoProxy = CryptoProxy.getInstance();
            if (cryptoProxy.needsEncryption(filePath)) {
                // Copies the recording to a temporary path and transforms that copy back onto the
                // original path in mode 2, so the original ends up replaced.
                tmpFilePath = CryptoProxy.getInstance().getTempPath(filePath);
                // The || short-circuits: transform runs only after a successful copy. On either
                // failure the caller gets onError instead of onFileReady.
                if (!FileUtils3.copy(filePath, tmpFilePath) || cryptoProxy.transform(tmpFilePath, filePath, 2) != 0) {
                    this.onError(filePath);
                    return;
                }
            }
            if (this.delegate != null) {
                this.delegate.onFileReady(startTime, endTime, audioFile);
            }
        }

        @Override
        public void onError(String filePath) {
            if (this.delegate != null) {
                this.delegate.onError(filePath);
            }
        }
    }
}
