/*
 * Watches the system volume and ringer-mode broadcasts and passes one volume number to a single
 * listener. register() attaches a receiver for the volume-change and ringer-mode-change actions.
 * On each event the receiver reaches this observer through a weak reference and calls the
 * listener, mostly with currentVolume. Set the listener and call register before events are
 * needed. unregister detaches the receiver and drops the listener.
 */
package com.sankuai.ngboss.mainfeature.usercenter.message.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import java.lang.ref.WeakReference

class VolumeChangeObserver(mContext: Context) {

    private val context: Context = mContext
    private val volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION"
    private val streamTypeExtra = "android.media.EXTRA_VOLUME_STREAM_TYPE"

    /**
     * Guards unregister so unregisterReceiver runs only after register. It stays true if
     * unregistering throws.
     */
    private var registered = false
    val audioManager: AudioManager
    private var volumeReceiver: VolumeBroadcastReceiver? = null
    private var volumeChangeListener: VolumeChangeListener? = null

    // 仅在普通响铃模式下返回媒体音量，否则为0
    val currentVolume: Int
        get() {
            // In silent or vibrate mode this is 0 even when the media stream is nonzero. For
            // example, media at 7 in vibrate mode reports 0.
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            } else {
                return 0
            }

        }


    init {
        audioManager = mContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }


    fun register() {
        // Each call replaces volumeReceiver, so unregister detaches only the most recently
        // registered receiver.
        volumeReceiver = VolumeBroadcastReceiver(this)
        val filter = IntentFilter()
        filter.addAction(volumeChangedAction)
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
        context.registerReceiver(volumeReceiver, filter)
        registered = true
    }

    fun unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(volumeReceiver)
                // The listener is cleared here, so it must be set again after a later register.
                volumeChangeListener = null
                registered = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getVolumeChangeListener(): VolumeChangeListener? = volumeChangeListener

    fun setVolumeChangeListener(volumeChangeListener: VolumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener
    }

    /**
     * 广播接受者
     */
    inner class VolumeBroadcastReceiver(volumeChangeObserver: VolumeChangeObserver) : BroadcastReceiver() {
        /**
         * The observer is read through this reference on every broadcast. If the reference is
         * cleared, every branch below does nothing.
         */
        val mObserverWeakReference: WeakReference<VolumeChangeObserver>

        init {
            mObserverWeakReference = WeakReference(volumeChangeObserver)
        }

        override fun onReceive(context: Context, intent: Intent) {
            // Branches are tested in order and only the first match runs. A volume event for any
            // stream other than music or ring is ignored.
            when {
                (volumeChangedAction == intent.action)
                        && intent.getIntExtra(streamTypeExtra, -1) == AudioManager.STREAM_MUSIC -> {
                    val observer = mObserverWeakReference.get()
                    // The elvis operator binds tighter than >=, so a null observer gives -1 and is
                    // skipped. currentVolume is never negative, so any live observer passes.
                    if (observer?.currentVolume ?: -1 >= 0) {
                        observer?.let {
                            it.getVolumeChangeListener()?.onVolumeChanged(observer.currentVolume)
                        }
                    }
                }
            //切换响铃模式时
            "android.media.RINGER_MODE_CHANGED" == intent.action -> {
                // Any ringer switch reports currentVolume. Switching to vibrate sends 0, and
                // switching back to normal sends the media volume.
                val observer = mObserverWeakReference.get()

                observer?.let {
                    it.getVolumeChangeListener()?.onVolumeChanged(observer.currentVolume)
                }

            }

                (volumeChangedAction == intent.action)
                        && intent.getIntExtra(streamTypeExtra, -1) == AudioManager.STREAM_RING -> {
                    // This reads the outer instance's audioManager directly, not the one reached
                    // through the weak reference.
                    val ringerVol = audioManager.getStreamVolume(AudioManager.STREAM_RING)
                    val observer = mObserverWeakReference.get()
                    observer?.let {
                        // A ring stream at 0 reports 0 even in normal mode. Otherwise the outer
                        // currentVolume is sent: the media volume, or 0 outside normal mode.
                        if (ringerVol == 0) {
                            it.getVolumeChangeListener()?.onVolumeChanged(0)
                        } else {
                            it.getVolumeChangeListener()?.onVolumeChanged(currentVolume)
                        }
                    }

                }
            }
        }
    }

    /**
     * 设置监听之后通过音量改变事件回调
     */
    interface VolumeChangeListener {
        /** 回调当前音量大小  */
        fun onVolumeChanged(volume: Int)
    }
}
