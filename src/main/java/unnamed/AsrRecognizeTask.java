/*
 * Runs one speech-recognition session on the shared MsiASRSetting recorder. It starts recording,
 * then starts SpeechRecognizer with a callback that handles results. Interim text and volume
 * readings go out as "onASRTempResult" events on the dispatcher. The final result goes to
 * msiContext.success, and errors go to msiContext.fail. When stopWhenBackground is set, a checker
 * started after the recognizer stops recording once the app leaves the foreground. Recorded data
 * is read last. The public flags and asrConfig are read while run and the callback execute, so
 * they must be set before run.
 */
package unnamed;

import android.content.Context;

import com.meituan.ai.speech.asr.msi.ASRRecognizeResult;
import com.meituan.ai.speech.asr.msi.ASRRecognizeTempResult;
import com.meituan.ai.speech.asr.msi.MsiASRSetting;
import com.meituan.ai.speech.base.net.data.RecogResult;
import com.meituan.ai.speech.base.sdk.AsrConfig;
import com.meituan.ai.speech.base.sdk.RecogCallback;
import com.meituan.ai.speech.base.utils.AppUtilsKt;
import com.meituan.ai.speech.sdk.SpeechRecognizer;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class AsrRecognizeTask implements Runnable {
    private final MsiApiContextWrapper msiContext;
    private final Context context;
    /**
     * Must be set before run; tempResult publishes interim text only while isIgnoreTempResult()
     * returns 0.
     */
    public AsrConfig asrConfig;
    public boolean stopOnOvertime;
    public boolean stopWhenBackground;
    public boolean saveAudioData;
    public boolean reportVoiceDb;
    /**
     * Holds the running checker, or null when none is scheduled; each start replaces it.
     */
    private ScheduledExecutorService checkerExecutor;

    public AsrRecognizeTask(MsiApiContextWrapper msiContext, Context context) {
        this.msiContext = msiContext;
        this.context = context;
    }

    private void startStopChecker() {
        // Cancelling first keeps a second start from leaving an earlier executor polling.
        this.cancelStopChecker();
        this.checkerExecutor = Jarvis.newSingleThreadScheduledExecutor("SpeechAsr-knbRecogStop");
        // The first check runs after 1 s, then 2 s pass between the end of one check and the start
        // of the next.
        this.checkerExecutor.scheduleWithFixedDelay(()->checkAndStop(),1,2,TimeUnit.SECONDS);
    }

    private void cancelStopChecker() {
        ScheduledExecutorService executor = this.checkerExecutor;
        if(executor != null) {
            executor.shutdownNow();
        }
        this.checkerExecutor = null;
    }

    // Stops recording once the app leaves the foreground; ends the checker when recording is over.
    private void checkAndStop() {
        // When stopWhenBackground is false, a running checker does nothing and keeps polling until
        // cancelled elsewhere.
        if(this.stopWhenBackground) {
            if(MsiASRSetting.instance.isRecording.get()) {
                if(!AppUtilsKt.isAppForeground(context)) {
                    MsiASRSetting.instance.stopRecordAndAsr(this.msiContext);
                    // Cancelled right after stopping so later ticks do not call stopRecordAndAsr
                    // again.
                    this.cancelStopChecker();
                }
            }
            else {
                this.cancelStopChecker();
            }
        }
    }

    @Override
    public void run() {
        try {
            // If recording can't start, run returns without starting the recognizer and without
            // calling success or fail.
            if(!MsiASRSetting.instance.startRecord(this.msiContext)) {
                return;
            }
            SpeechRecognizer.instance.start(this.context, MsiASRSetting.instance.appKey, MsiASRSetting.instance.sessionId, this.asrConfig, new RecogCallback() {
                @Override
                public void tempResult(@NotNull String audioId, @NotNull RecogResult recogResult) {
                    if(asrConfig.isIgnoreTempResult() == 0 && msiContext != null) {
                        EventDispatcher5 dispatcher = msiContext.getEnvironment();
                        if(dispatcher != null) {
                            try {
                                ASRRecognizeTempResult result = new ASRRecognizeTempResult();
                                // Code 3 marks interim text; volume readings share the event name
                                // and use code 2.
                                result.code = 3;
                                result.resAudioId = recogResult.getSession_id();
                                result.text = recogResult.getText();
                                result.resIndex = recogResult.getRes_index();
                                dispatcher.publishTo("default", "onASRTempResult", result);
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onVoiceDBSize(double db) {
                    if(reportVoiceDb && msiContext != null) {
                        EventDispatcher5 dispatcher = msiContext.getEnvironment();
                        if(dispatcher != null) {
                            try {
                                ASRRecognizeTempResult result = new ASRRecognizeTempResult();
                                // Code 2 marks a volume reading; only db is filled, so listeners
                                // tell the two kinds apart by code.
                                result.code = 2;
                                result.db = db;
                                dispatcher.publishTo("default", "onASRTempResult", result);
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void start(String audioId) {
                }

                @Override
                public void onOvertimeClose(String audioId) {
                    // Overtime stops recording only when stopOnOvertime is set; the checker exists
                    // only when stopWhenBackground was set, so it is cancelled only then.
                    if(stopOnOvertime) {
                        MsiASRSetting.instance.stopRecordAndAsr(msiContext);
                        if(stopWhenBackground) {
                            cancelStopChecker();
                        }
                    }
                }

                @Override
                public void success(@NotNull String audioId, @NotNull RecogResult recogResult) {
                    ASRRecognizeResult result = new ASRRecognizeResult();
                    // With a null result an empty ASRRecognizeResult is still reported through
                    // success.
                    if(recogResult != null) {
                        result.sessionId = recogResult.getSession_id();
                        result.text = recogResult.getText();
                        result.extendData = recogResult.getBiz_data();
                        if(saveAudioData) {
                            result.audioPCMData = MsiASRSetting.instance.getCacheRecordData(audioId);
                            // The cached PCM for this audioId is removed from the cache once
                            // attached to the result.
                            MsiASRSetting.instance.removeCacheRecordData(audioId);
                        }
                    }

                    msiContext.success(result);
                }

                @Override
                public void failed(String audioId, int code, String message) {
                    msiContext.fail(code, message);
                }
            });
            // The checker starts only after the recognizer start call returns without throwing.
            if(this.stopWhenBackground) {
                this.startStopChecker();
            }
            // Reading recorded data comes after the callback and checker are in place.
            MsiASRSetting.instance.readRecordData(this.context, this.saveAudioData);
        }
        catch(Exception e) {
            // Any exception thrown during setup is reported as a failure with code -1 and the
            // exception message.
            this.msiContext.fail(-1, e.getMessage());
        }
    }
}
