/*
 * Runs speech recognition sessions through a process-wide singleton. init must be called first: it
 * stores the context and, only on the first call or after release, builds and registers the speech
 * recognizer and creates a fresh record helper. Each public start method funnels into
 * startSpeechWithAuth, which builds the recognition and record configs, attaches credentials and
 * starts recording with a new session id. stopSpeech ends a session only while one is active, as
 * tracked by the idle flag.
 */
package unnamed;

import android.content.Context;

import com.meituan.ai.speech.base.log.SPLogLevel;
import com.meituan.ai.speech.base.net.data.ServerVadInfo;
import com.meituan.ai.speech.base.processor.IVadProcessor;
import com.meituan.ai.speech.base.processor.config.IVadConfig;
import com.meituan.ai.speech.base.sdk.AsrConfig;
import com.meituan.ai.speech.sdk.AudioRecordHelper;
import com.meituan.ai.speech.sdk.SpeechRecognizer;
import com.meituan.ai.speech.sdk.record.RecordConfig;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VoiceSpeechManager {

    private static volatile VoiceSpeechManager instance;

    /**
     * Guards init so the recognizer is built once; release clears it so the next init builds the
     * recognizer again.
     */
    private boolean started = false;
    SpeechRecognizer speechRecognizer;

    /**
     * Sent with appSecret to appendAuthParams and, with the device UUID, to register in init. It
     * is also the credential used by the scene-based start methods.
     */
    private final String authKey = "YOUR_AUTH_KEY";

    private final String appSecret = "YOUR_APP_SECRET";

    private final String logTag = "VoiceSpeechManager";

    /**
     * False from a successful start until stopSpeech, so stop calls without an active session do
     * nothing.
     */
    private boolean idle = true;

    private Context context;

    /**
     * Replaced by a new instance on each full init; release destroys the current one without
     * clearing the reference.
     */
    private AudioRecordHelper recordHelper = new AudioRecordHelper();

    private VoiceSpeechManager() {}

    public static VoiceSpeechManager getInstance() {
        if (instance == null) {
            synchronized (VoiceSpeechManager.class) {
                if (instance == null) {
                    instance = new VoiceSpeechManager();
                }
            }
        }
        return instance;
    }

    public void release(){
        recordHelper.destroy();
        started = false;
    }

    /**
     * The context is replaced even when the manager is already started, so later sessions record
     * with the latest context passed in.
     */
    public void init(Context context) {
        this.context = context;
        if (started) {
            return;
        }
        SpeechRecognizer.Builder builder =
                new SpeechRecognizer.Builder()
                        .setUUID(RuntimeEnv.ins().getDeviceUuid())
                        .setCatAppId(264)
                        .setLog(SPLogLevel.DEBUG);
        speechRecognizer = builder.build(context);
        // Credentials are set before register, which also receives the device UUID and the auth
        // key.
        speechRecognizer.appendAuthParams(authKey, appSecret);
        speechRecognizer.register(context, RuntimeEnv.ins().getDeviceUuid(), authKey);
        started = true;
        recordHelper = new AudioRecordHelper();
    }

    /**
     * Starts a normal-scene session without punctuation, using a new listener that the caller has
     * no reference to.
     */
    public void startSpeech() {
        RecordRecognizerListener listener = new RecordRecognizerListener();
        startNormalSpeech(listener);
    }

    /**
     * speechScene is only written to the debug log; the numeric scene goes into the AsrConfig.
     * Punctuation is requested with the value 1 only when needPunctuation is true; otherwise
     * AsrConfig keeps its own default. Relies on init having built speechRecognizer, since
     * appendAuthParams is called on it.
     */
    public void startSpeechWithAuth(int scene,
                                    RecordRecognizerListener listener,
                                    SpeechScene speechScene,
                                    boolean needPunctuation,
                                    String authKey,
                                    String appSecret)
    {
        if(recordHelper ==null){
            return;
        }
        ELog.debug(logTag, "startSpeech scene = " + scene + " ， speechScene = " + speechScene);
        AsrConfig asrConfig = new AsrConfig();
        asrConfig.setScene(scene);
        RecordConfig recordConfig = new RecordConfig();
        if(needPunctuation){
            asrConfig.setNeedPunctuation(1);
        }
        recordConfig.setPrivacySceneToken("YOUR_PRIVACY_SCENE_TOKEN");

        // Add vad processor
        SpeechRecognizer.instance.addVADProcessor(
                new IVadProcessor() {
                    @Override
                    public void onStart(@NotNull String s, @NotNull String s1) {

                    }

                    @Nullable
                    @Override
                    public short[] process(@NotNull String s, @NotNull short[] shorts, boolean b) {
                        return new short[0];
                    }

                    @Override
                    public void onEnd(@NotNull String s) {}

                    @Override
                    public void onServerVadResult(@NotNull String s, boolean b, int i, @Nullable ServerVadInfo[] serverVadInfos) {

                    }

                    @Nullable
                    @Override
                    public IVadConfig getVadConfig(@NotNull String s) {
                        return null;
                    }
                });


        speechRecognizer.appendAuthParams(authKey, appSecret);
        // Each session gets a random UUID as its id, and idle is cleared only after start returns
        // without throwing.
        recordHelper.start(context, authKey, UUID.randomUUID().toString(), asrConfig, recordConfig, listener);
        idle = false;
    }

    public void stopSpeech(){
        if(recordHelper !=null && !idle) {
            recordHelper.stop();
            idle = true;
        }
    }

    /**
     * Uses the manager's own credentials. Besides startSpeechWithAuth itself,
     * startPunctuatedSpeech is the only start path that takes caller credentials.
     */
    public void startSpeechInScene(int scene, RecordRecognizerListener listener, SpeechScene speechScene, boolean needPunctuation){
        startSpeechWithAuth(scene,listener,speechScene,needPunctuation, authKey, appSecret);
    }

    public void startNormalSpeech(RecordRecognizerListener listener) {
        startSpeechInScene(0,listener,SpeechScene.SCENE_NORMAL,false);
    }

    public void startPunctuatedSpeech(RecordRecognizerListener listener, String authKey, String appSecret) {
        startSpeechWithAuth(0,listener,SpeechScene.SCENE_NORMAL,true, authKey, appSecret);
    }

    /**
     * Uses the field credentials and scene number 0. It differs from startNormalSpeech only in the
     * logged speechScene and in taking the caller's punctuation choice.
     */
    public void startAiSpeech(RecordRecognizerListener listener, boolean needPunctuation) {
        startSpeechInScene(0,listener,SpeechScene.SCENE_AI,needPunctuation);
    }


    /**
     * Used only for logging in startSpeechWithAuth.
     */
    enum SpeechScene{
        SCENE_NORMAL, SCENE_AI
    }


}
