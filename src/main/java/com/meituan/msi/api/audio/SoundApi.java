/*
 * Plays short sound effects: custom ones from app assets or resolved file paths through a lazily
 * built SoundPool, and system tones through a lazily created ToneGenerator. Loading a custom sound
 * is asynchronous, so the id returned by load is stored in a map together with the request's
 * context. The load-complete listener then removes that entry, plays the sound and answers with
 * the id. releaseCustomSoundEffect unloads by id, and onDestroy releases both players so the next
 * request rebuilds them.
 */
package com.meituan.msi.api.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiPermissionProvider;

public class SoundApi implements IMsiApi, MsiPermissionProvider {
    private SoundPool soundPool;
    private ToneGenerator toneGenerator;
    /**
     * Holds requests still waiting for their sound to load, keyed by the id from SoundPool.load;
     * an entry is removed when its load completes.
     */
    private final ConcurrentHashMap<Integer, MsiApiContext> soundCallbacks = new ConcurrentHashMap<>();

    @Override
    public void onDestroy() {
        // Fields are nulled after release so a later request goes through initSoundPool or the
        // ToneGenerator null check again and builds a fresh player.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /**
     * Synchronized with the null check so that concurrent first requests build only one pool.
     */
    private synchronized void initSoundPool() {
        if (soundPool != null) {
            return;
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build();

        // With one stream, a new play can displace a sound that is still playing.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(1)
                .build();

        // The listener is set before any load so that no completion is missed.
        soundPool.setOnLoadCompleteListener((soundPool, soundId, status) -> onSoundLoadComplete(soundPool, soundId, status));
    }

    // Plays the sound once loading finishes and answers the request that asked for it.
    private void onSoundLoadComplete(SoundPool soundPool, int soundId, int status) {
        // A null result means no request was registered under this id, so there is nobody to
        // answer.
        MsiApiContext msiApiContext = soundCallbacks.remove(soundId);
        if (msiApiContext == null) {
            LogUtil.log("音频ID " + soundId + " 对应的msiContext为空");
            return;
        }

        // A nonzero status reports a failed load; the sound is not played.
        if (status != 0) {
            msiApiContext.onError("音频加载失败，错误码: " + status, ApiError.internalError(20003));
            return;
        }

        SoundEffectResponse response = new SoundEffectResponse();
        // Arguments are full left and right volume, priority 0, no loop and normal rate.
        soundPool.play(soundId, 1, 1, 0, 0, 1);
        response.soundId = soundId;
        msiApiContext.onSuccess(response);
    }

    private void loadAssetSound(String filePath, MsiApiContext msiApiContext) {
        Context context = AppContextHolder2.getContext();
        AssetManager assetManager = context.getAssets();
        try {
            // openFd throws IOException for a missing asset and also for one it cannot map
            // directly, such as a compressed asset; both end in the 20004 error.
            AssetFileDescriptor descriptor = assetManager.openFd(filePath);
            int soundID;
            try {
                soundID = soundPool.load(descriptor, 1);
            } finally {
                try {
                    // The descriptor is closed once load has returned, whether or not load threw,
                    // and a failure while closing is ignored.
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            soundCallbacks.put(soundID, msiApiContext);
        } catch (IOException e) {
            msiApiContext.onCodeError(400, "asset file not found", ApiError.internalError(20004));
        }
    }

    private void loadFileSound(String filePath, MsiApiContext msiApiContext) {
        // An empty resolved path gives error 20001, and a path to a file that does not exist gives
        // 20002.
        String fullPath = msiApiContext.getFileResolver().resolvePath(filePath);
        if (TextUtils.isEmpty(fullPath)) {
            msiApiContext.onCodeError(400, "filePath is error", ApiError.internalError(20001));
            return;
        }

        File soundFile = new File(fullPath);
        if (!soundFile.exists()) {
            msiApiContext.onCodeError(400, "filePath is not exists", ApiError.internalError(20002));
            return;
        }
        int soundID = soundPool.load(fullPath, 1);
        soundCallbacks.put(soundID, msiApiContext);
    }

    @MsiApiMethod(name = "playCustomSoundEffect", request = SoundEffectParam.class, response = SoundEffectResponse.class)
    public void playCustomSoundEffect(SoundEffectParam param, MsiApiContext msiApiContext) {
        initSoundPool();
        // Only the exact type "resource" reads from assets; any other value, null included, is
        // treated as a file path.
        if ("resource".equals(param.type)) {
            loadAssetSound(param.filePath, msiApiContext);
        } else {
            loadFileSound(param.filePath, msiApiContext);
        }
    }

    @MsiApiMethod(name = "playSystemSoundEffect", request = SystemSoundEffectParam.class)
    public void playSystemSoundEffect(SystemSoundEffectParam param, MsiApiContext msiApiContext) {
        if (toneGenerator == null) {
            try {
                // Volume 100 is the top of ToneGenerator's 0–100 range.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
            } catch (Exception exception) {
                toneGenerator = null;
                msiApiContext.onCodeError(500, "system error: " + exception.getMessage(), ApiError.invalidParam(10001));
                return;
            }
        }

        // soundId is passed as the ToneGenerator tone type, and false means the tone could not
        // start.
        boolean playing = toneGenerator.startTone(param.soundId);
        if (playing) {
            msiApiContext.onSuccess(null);
        } else {
            msiApiContext.onCodeError(500, "soundId is invalid", ApiError.invalidParam(10002));
        }
    }

    @MsiApiMethod(name = "releaseCustomSoundEffect", request = ReleaseSoundEffectParam.class)
    public void releaseCustomSoundEffect(ReleaseSoundEffectParam param, MsiApiContext msiApiContext) {
        // The call succeeds even when no pool exists yet.
        if (soundPool != null) {
            soundPool.unload(param.soundId);
        }
        msiApiContext.onSuccess(null);
    }

    /**
     * The lifecycle hooks do nothing because players are created on the first request.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
