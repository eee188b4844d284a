/*
 * Runs queued text-to-speech playback as a foreground service, playing one voice at a time.
 * Callers use the static playVoice, which packs a Voice and an optional ResultReceiver into an
 * Intent. onStartCommand promotes the service to foreground, passes the voice through filter into
 * a bounded queue, and then tries to start the next queued item. playConcatenateVoice hands the
 * word array to the shared VoicePlayer, whose onPlayEnd or onPlayError callback clears the playing
 * flag, reports to the item's receiver and pulls the next item. stop, also run by onDestroy,
 * releases the player and discards everything still queued.
 */
package com.sankuai.ng.tts;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;

import com.sankuai.ng.tts.config.Voice;

import java.util.concurrent.LinkedBlockingDeque;

import unnamed.ColorCompat;
import unnamed.LogUtils4;
import android.support.v4.app.NotificationCompat;

public class VoicePlayService extends Service implements PlayCallback {

    public static final String TAG = "VoicePlayService";
    /**
     * Shared VoicePlayer singleton obtained in onCreate; release sets this reference to null,
     * after which playConcatenateVoice only logs.
     */
    private VoicePlayer mPlayer;

    /**
     * Bundle key under which sendPlayedResult returns the finished Voice to the caller's
     * ResultReceiver.
     */
    public static final String PLAYED_VOICE = "played_voice";
    /**
     * Intent extra keys written by playVoice and read back in onStartCommand.
     */
    public static final String VOICE = "voice";
    public static final String RESULT_RECEIVER = "result_receiver";

    /**
     * 语音播放结束标志，此标志包含错误和正常播放结束
     */
    public static final int PLAYED_ERROR_END = 0;
    public static final int PLAYED_SUCCESS_END = 1;

    /**
     * True from the moment an item is handed to the player until onPlayEnd, onPlayError or stop
     * clears it; while true, playVoiceInQueue does nothing, which keeps playback to one item at a
     * time.
     */
    private boolean mIsVoicePlaying = false;
    /**
     * Pending items in arrival order, capped at 128; offer returns false once the queue is full,
     * so further voices are silently dropped until items are polled.
     */
    private final LinkedBlockingDeque<VoiceWrapper> mVoiceQueue = new LinkedBlockingDeque<>(128);
    /**
     * The item most recently handed to the player. It stays set after playback ends;
     * isSameToCurrentPlayingVoice ignores it unless the playing flag is set, and sendPlayedResult
     * reports it to its receiver.
     */
    private VoiceWrapper mCurrentPlayedVoice = null;

    /**
     * Used both to create the channel on Android O and later and to build the notification, so the
     * two ids match.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "com.sankuai.ng.cashier";
    private static final String CHANNEL_NAME = "tts foreground service";
    private static final int NOTIFICATION_ID = 0x103;

    /**
     * Application meta-data keys whose integer values are resource ids for the notification's
     * color, small icon, title and text; each is applied only if present.
     */
    private static final String KEY_RES_NOTIFICATION_COLOR = "com.sankuai.ng.cashier.res.notification.color";
    private static final String KEY_RES_NOTIFICATION_ICON = "com.sankuai.ng.cashier.res.notification.icon";
    private static final String KEY_RES_NOTIFICATION_TITLE = "com.sankuai.ng.cashier.res.notification.title";
    private static final String KEY_RES_NOTIFICATION_TEXT = "com.sankuai.ng.cashier.res.notification.text";

    /**
     * Joins the words with no separator, for log lines; for example {"A","B"} gives "AB", and a
     * null or empty array gives an empty string.
     */
    public static String buildString(String[] wordArray) {
        if (wordArray != null && wordArray.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < wordArray.length; i++) {
                sb.append(wordArray[i]);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Builds the ongoing, minimum-priority notification passed to startForeground.
     */
    private Notification createNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O之后必须给Notification配置一个NotificationChannel.channelId与channelId一致
            NotificationChannel channel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
            // The channel is created only the first time; later calls reuse the existing one, so
            // settings changed here do not reach a channel that already exists.
            if (channel == null) {
                channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
                channel.setLightColor(Color.TRANSPARENT);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        // The meta-data is null when the lookup fails or the app declares none; the builder then
        // keeps its defaults.
        Bundle bundle = getMetaData();
        if (bundle != null) {
            if (bundle.containsKey(KEY_RES_NOTIFICATION_COLOR)) {
                int color = ColorCompat.getColor(this, bundle.getInt(KEY_RES_NOTIFICATION_COLOR));
                builder.setColor(color);
            }
            if (bundle.containsKey(KEY_RES_NOTIFICATION_ICON)) {
                builder.setSmallIcon(bundle.getInt(KEY_RES_NOTIFICATION_ICON));
            }
            if (bundle.containsKey(KEY_RES_NOTIFICATION_TITLE)) {
                builder.setContentTitle(getString(bundle.getInt(KEY_RES_NOTIFICATION_TITLE)));
            }
            if (bundle.containsKey(KEY_RES_NOTIFICATION_TEXT)) {
                builder.setContentText(getString(bundle.getInt(KEY_RES_NOTIFICATION_TEXT)));
            }
        }

        // Tapping the notification opens this app's system details settings page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return builder.setOngoing(true)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MIN)
                .setGroup("service")
                .build();
    }

    /**
     * Binding is not supported; the service is only started through Intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads this package's meta-data Bundle; any lookup exception is logged and yields null.
     */
    private Bundle getMetaData() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData;
        } catch (Exception e) {
            LogUtils4.exception(TAG, e);
        }
        return null;
    }

    /**
     * 播放多个音轨拼接语音
     */
    private void playConcatenateVoice(VoiceWrapper voice) {

        // An empty item does not set the playing flag, so this recurses into the queue instead;
        // each pass consumes one item, so it ends once the queue is empty or a playable item is
        // found.
        if (voice == null || voice.getVoice() == null || voice.getVoice().getVoiceArray().length <= 0) {
            // 如果该次语音为空，则播放队列中的下一个语音
            playVoiceInQueue();
            return;
        }

        // Flag and current item are set before calling the player because VoicePlayer.playVoice
        // can call onPlayError synchronously on bad input, and that callback must find this item
        // to report and must be able to clear the flag.
        mIsVoicePlaying = true;
        mCurrentPlayedVoice = voice;

        if (mPlayer != null) {
            LogUtils4.info(TAG, "ready to play:" + buildString(mCurrentPlayedVoice.getVoice().getVoiceArray()));
            mPlayer.playVoice(mCurrentPlayedVoice.getVoice().getVoiceArray(), mCurrentPlayedVoice.getVoice().getVoiceConfigKey());
        } else {
            LogUtils4.info(TAG, "service player is null");
        }
    }

    /**
     * Drops a null voice or an empty word array before starting the service, and logs rather than
     * throws if the start fails; a null receiver means no result is reported.
     */
    public static void playVoice(@NonNull Context context, Voice voice, ResultReceiver resultReceiver) {
        if (voice == null) {
            return;
        }

        if (voice.getVoiceArray().length <= 0) {
            return;
        }

        Intent intent = new Intent(context, VoicePlayService.class);
        intent.putExtra(VOICE, voice);
        intent.putExtra(RESULT_RECEIVER, resultReceiver);

        try {
            ColorCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            LogUtils4.exception(TAG, e);
        }
    }

    /**
     * 播放队列中队值
     */
    private void playVoiceInQueue() {

        // Only one item plays at a time; the end or error callback calls back here when it
        // finishes.
        if (mIsVoicePlaying) {
            return;
        }

        VoiceWrapper voiceWrapper = mVoiceQueue.poll();

        if (voiceWrapper == null) {
            return;
        }

        playConcatenateVoice(voiceWrapper);
    }

    /**
     * Stopping the service triggers onDestroy, which releases the player and clears the queue.
     */
    public static void stopPlay(Context context) {

        Intent intent = new Intent(context, VoicePlayService.class);

        context.stopService(intent);
    }

    /**
     * 对即将播放的语音进行过滤处理
     */
    public void filter(Voice voice, ResultReceiver resultReceiver) {
        // The voice must be non-null. Voices not marked for filtering are always offered to the
        // queue, subject to its capacity. Filtered voices are dropped when their word array
        // matches the newest queued item or, if the queue is empty, the item now playing; for
        // example, while {"A","B"} plays with nothing queued, another filtered {"A","B"} is
        // dropped but {"A","C"} is queued.
        VoiceWrapper voiceWrapper = new VoiceWrapper(voice, resultReceiver);
        // 判断该语音类型是否需要过滤
        if (!voice.getIsFilter()) {
            // 不需要过滤，则加入播放队列
            mVoiceQueue.offer(voiceWrapper);
        } else { // 需要过滤，则判断mVoiceQueue是否为空
            if (!mVoiceQueue.isEmpty()) { // 如果不为空，则判断队列中尾端语音与该语音是否类型相同

                if (!isSameTypeVoice(voice, mVoiceQueue.getLast().getVoice())) {

                    LogUtils4.info(TAG, "mVoiceQueue is not empty, and is not same type voice:" + buildString(voice.getVoiceArray()));
                    mVoiceQueue.offer(voiceWrapper);
                } else {
                    // 类型相同则丢弃该语音
                    LogUtils4.info(TAG, "mVoiceQueue is not empty, and is same type voice:" + buildString(voice.getVoiceArray()));
                }
            } else {
                // 为空则判断当前播放的语音是否与该语音相同
                if (!isSameToCurrentPlayingVoice(voice)) {
                    LogUtils4.info(TAG, "mVoiceQueue is empty, and is not same type voice:" + buildString(voice.getVoiceArray()));
                    mVoiceQueue.offer(voiceWrapper);
                } else {
                    // 类型相同则丢弃该语音
                    LogUtils4.info(TAG, "mVoiceQueue is empty, and is same type voice:" + buildString(voice.getVoiceArray()));
                }
            }
        }
    }

    /**
     * 对比待播放语音与当前语音是否类型相同
     *
     * @param voice 待添加语音
     * @return return true 两个语音是同一类型语音
     */
    public boolean isSameToCurrentPlayingVoice(Voice voice) {

        // Nothing is playing, so there is nothing to compare against.
        if (!mIsVoicePlaying) { // 如果当前语音已经播放完毕，则放入待播队列
            return false;
        }

        if (mCurrentPlayedVoice != null) {
            return isSameTypeVoice(voice, mCurrentPlayedVoice.getVoice());
        }
        return false;
    }

    /**
     * 判断source与target类型语音是不是相同
     *
     * @return 相同语音组的类型，若语音组的元素不同则返回false；若语音组内元素相同，则返回true
     */
    public boolean isSameTypeVoice(Voice source, Voice target) {

        // Compares word arrays element by element with equals; a null source array counts as a
        // match, a null target array as a mismatch, and arrays of different length never match.
        String[] array1 = source.getVoiceArray();
        String[] array2 = target.getVoiceArray();

        if (array1 == null) {
            return true;
        }

        if (array2 == null) {
            return false;
        }

        if (array1.length != array2.length) {
            return false;
        }

        for (int i = 0; i < array1.length; i++) {

            if (!array1[i].equals(array2[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registers this service as the singleton player's only callback, replacing any earlier
        // one.
        mPlayer = VoicePlayer.getInstance(getApplicationContext());
        mPlayer.setPlayCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground notification before releasing the player and clearing the queue.
        stopForeground(true);
        stop();
    }

    @Override
    public void onPlayStart() {

        LogUtils4.info(TAG, "the voice play start");
    }

    @Override
    public void onPlayEnd() {

        // Clearing the flag before reporting and advancing lets playVoiceInQueue start the next
        // item.
        mIsVoicePlaying = false;
        sendPlayedResult(PLAYED_SUCCESS_END);
        // 播放下一个待播语音
        playVoiceInQueue();

        LogUtils4.info(TAG, "the voice play end");
    }

    @Override
    public void onPlayError() {

        mIsVoicePlaying = false;
        // Same flow as onPlayEnd but with the error code, so a failed item does not hold up the
        // queue.
        sendPlayedResult(PLAYED_ERROR_END);
        // 播放下一个待播语音
        playVoiceInQueue();

        LogUtils4.info(TAG, "the voice played occours error!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 启动服务为前台服务
        startForeground(NOTIFICATION_ID, createNotification());

        Voice voice = intent.getParcelableExtra(VOICE);
        ResultReceiver resultReceiver = intent.getParcelableExtra(RESULT_RECEIVER);

        // A voice is queued only if its custom voice is set and it has words; the queue is polled
        // either way, so a start command without a usable voice still resumes pending items.
        if (voice != null && (voice.getCustomVoice() != null) && voice.getVoiceArray().length > 0) {

            filter(voice, resultReceiver);
        }

        playVoiceInQueue();

        // With START_NOT_STICKY the system does not recreate the service after killing it just to
        // redeliver a null Intent.
        return Service.START_NOT_STICKY;
    }

    /**
     * Stops and frees the shared player, then drops this service's reference; VoicePlayer itself
     * rebuilds its ExoPlayer on its next playVoice call.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Sends the code to the current item's receiver, with that item's Voice under PLAYED_VOICE;
     * items without a receiver are skipped.
     */
    @SuppressLint("RestrictedApi")
    public void sendPlayedResult(int resultCode) {
        if (mCurrentPlayedVoice != null && mCurrentPlayedVoice.getResultReceiver() != null) {
            Bundle result = new Bundle();
            result.putParcelable(PLAYED_VOICE, mCurrentPlayedVoice.getVoice());
            mCurrentPlayedVoice.getResultReceiver().send(resultCode, result);
        }
    }

    /**
     * Releases the player, discards every pending item without sending their receivers any result,
     * and resets the flag so a later start command can play again.
     */
    public void stop() {
        release();
        mVoiceQueue.clear();
        mIsVoicePlaying = false;
        LogUtils4.info(TAG, "stop play");
    }


    /**
     * Pairs a queued Voice with the receiver that sendPlayedResult notifies when it finishes or
     * fails.
     */
    public static class VoiceWrapper {

        private Voice voice;

        private ResultReceiver resultReceiver;

        public VoiceWrapper(Voice voice, ResultReceiver resultReceiver) {

            this.voice = voice;
            this.resultReceiver = resultReceiver;
        }

        public ResultReceiver getResultReceiver() {
            return resultReceiver;
        }

        public Voice getVoice() {
            return voice;
        }

        public void setResultReceiver(ResultReceiver resultReceiver) {
            this.resultReceiver = resultReceiver;
        }

        public void setVoice(Voice voice) {
            this.voice = voice;
        }
    }
}
