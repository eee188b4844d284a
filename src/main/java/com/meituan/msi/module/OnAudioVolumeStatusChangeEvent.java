/*
 * Publishes onAudioVolumeStatusChange with the music-stream volume as a percentage whenever the
 * system reports a volume change. The first initialize creates and registers a single static
 * receiver that every instance then shares. Each initialize adds its dispatcher to that receiver's
 * list, and release removes it again. On each change the receiver reads the volumes on a
 * background thread and sends the same event object to every dispatcher currently in the list.
 */
package com.meituan.msi.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.meituan.msi.api.audio.AudioVolumeStatusChangeEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.EventDispatcher5;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiExecutors;

public class OnAudioVolumeStatusChangeEvent implements ApiModule {

    /**
     * Static, so all instances share one receiver, and system registration happens only while this
     * is still null.
     */
    private static AudioStatusChangeListener audioStatusListener;
    private EventDispatcher5 dispatcher;

    @Override
    public void initialize(Context context, EventDispatcher5 dispatcher) {

        this.dispatcher = dispatcher;

        if (audioStatusListener == null) {
            audioStatusListener = new AudioStatusChangeListener(context);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(audioStatusListener, filter);
        }
        audioStatusListener.addDispatcher(dispatcher);

    }

    @Override
    public void setContainer(MsiApiContext container) {

    }

    @Override
    public void release(Context context) {
        // Removes only this instance's dispatcher; the shared receiver stays registered for the
        // other instances.
        audioStatusListener.removeDispatcher(dispatcher);
    }

    private static class AudioStatusChangeListener extends BroadcastReceiver {
        /**
         * Copy-on-write, so dispatchers can be added or removed while the background task is
         * iterating the list.
         */
        private final List<EventDispatcher5> mDispatchers = new CopyOnWriteArrayList<>();
        private final AudioManager mAudioManager;

        public AudioStatusChangeListener(Context context) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                return;
            }
            // Changes to any stream other than music are ignored, as are intents with no stream
            // type, which read as -1.
            if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != AudioManager.STREAM_MUSIC) {
                return;
            }

            MsiExecutors.runInBackground(new Runnable() {
                @Override
                public void run() {
                    int currentVolume;
                    int maxVolume;
                    int minVolume;
                    try {
                        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // getStreamMinVolume exists only from Android P onward; on earlier
                        // versions the minimum is taken as 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            minVolume = mAudioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
                        } else {
                            minVolume = 0;
                        }
                        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    } catch (RuntimeException e) {
                        LogUtil.log("getStreamVolume error: " + e.getMessage());
                        return;
                    }

                    // Guards the division below against a zero or negative volume range.
                    if (maxVolume - minVolume <= 0) {
                        LogUtil.log("maxVolume - minVolume <= 0");
                        return;
                    }

                    AudioVolumeStatusChangeEvent volumeInfo = new AudioVolumeStatusChangeEvent();
                    // Scales the volume into 0 to 100 relative to the stream's range and truncates
                    // the result. For example, min 0, max 15 and current 7 give 7/15*100 = 46.67,
                    // which is sent as 46.
                    volumeInfo.currentVolume = (int) (((float) (currentVolume - minVolume) / (maxVolume - minVolume)) * 100);

                    for (EventDispatcher5 dispatcher : mDispatchers) {
                        dispatcher.publishData("onAudioVolumeStatusChange", volumeInfo);
                    }
                }
            });
        }

        public void addDispatcher(EventDispatcher5 dispatcher) {
            mDispatchers.add(dispatcher);
        }

        public void removeDispatcher(EventDispatcher5 dispatcher) {
            mDispatchers.remove(dispatcher);
        }

    }
}
