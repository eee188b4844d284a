/*
 * Runs Android speech recognition. setProvider stores the config provider, and start checks that
 * provider's privacy token and context, then microphone permission and the audio mode, before
 * recording on the UI thread. Recording builds and registers the SpeechRecognizer once, adds an
 * empty VAD processor, and starts AudioRecordHelper with the listener wrapped in
 * RecogCallbackDelegate. The stopped flag links start with stop2, which stops the shared helper
 * only after a recording was started.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.log.ELog
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.support.annotation.RequiresPermission
import android.widget.Toast
import com.meituan.ai.speech.base.log.SPLog
import com.meituan.ai.speech.sdk.AudioRecordHelper
import com.meituan.ai.speech.sdk.SpeechRecognizer
import com.meituan.ai.speech.sdk.record.RecordConfig
import com.meituan.android.privacy.interfaces.Privacy
import com.sankuai.titans.protocol.utils.PublishCenter
import org.json.JSONObject
import java.util.UUID

class AsrPlatformImpl {
    private var provider: AndroidInitConfigProvider? = null
    private var recognizer: SpeechRecognizer? = null
    /**
     * True until startRecognition runs and set true again by stop2; stop2 only acts while it is
     * false.
     */
    private var stopped = true

    /**
     * Created on first use and then reused, so stop2 stops the same helper that start used.
     */
    private val audioRecordHelper: AudioRecordHelper by lazy { createAudioRecordHelper() }

    fun setProvider(provider: InitConfigProvider) {
        // A provider of any other type throws IllegalArgumentException, and the previously stored
        // provider is kept.
        require(provider is AndroidInitConfigProvider) {
            "Android 平台初始化传入的 provider 必须为 IAndroidInitConfigProvider 子类"
        }
        this.provider = provider
    }

    @RequiresPermission("android.permission.RECORD_AUDIO")
    fun start(asrConfig: AsrConfig2, callback: SpeechListener) {
        val privacySceneToken = provider?.getPrivacySceneToken()
        if (privacySceneToken.isNullOrEmpty()) {
            ELog.info(TAG, "需要 init 方法传入 getPrivacySceneToken 方法")
            return
        }
        val activity = provider?.context
        if (activity == null) {
            ELog.info(TAG, "需要 init 方法传入  getContext 为当前 activity")
            return
        }
        // There are three outcomes. With permission already held and audio free, recording starts.
        // A denied request reports onSpeechStop. A request granted through the prompt reports
        // onEnd and does not start recording in this call.
        checkPermissionAndRun(
            onAlreadyGranted = {
                startRecognition(
                    activity,
                    asrConfig,
                    privacySceneToken,
                    callback
                )
            },
            onDenied = {
                notifyCallbackStart(callback)
            },
            onGranted = {
                notifyCallbackStop(callback)
            }
        )
    }

    fun stop2() {
        if (!stopped) {
            audioRecordHelper.stop()
            stopped = true
        }
    }

    private fun startRecognition(
        activity: Activity,
        asrConfig: AsrConfig2,
        privacySceneToken: String,
        callback: SpeechListener
    ) {
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it.
        activity.runOnUiThread {
            doStartRecording(activity, asrConfig, privacySceneToken, callback)
        }
        stopped = false
    }

    private fun doStartRecording(
        activity: Activity,
        asrConfig: AsrConfig2,
        privacySceneToken: String,
        callback: SpeechListener
    ) {
        initRecognizer()

        // 添加外部 VAD 前端
        SpeechRecognizer.getInstance().addVADProcessor(EmptyVadProcessor())

        val recordConfig = RecordConfig()
        recordConfig.privacySceneToken = privacySceneToken

        // provider is non-null here because start returned early unless provider?.context was
        // non-null. Each start passes a new random UUID string and converts AsrConfig2 with
        // AsrConfigKt.
        audioRecordHelper.start(
            activity,
            provider!!.getAppKey(),
            UUID.randomUUID().toString(),
            AsrConfigKt.toAsrConfig(asrConfig),
            recordConfig,
            RecogCallbackDelegate(callback)
        )
    }

    private fun notifyCallbackStart(callback: SpeechListener) {
        // Reached from the denied path of start.
        callback.onSpeechStop()
    }

    private fun notifyCallbackStop(callback: SpeechListener) {
        // Reached after the user grants the permission from the prompt.
        callback.onEnd()
    }

    private fun initRecognizer() {
        // The recognizer is built and registered at most once per instance; later calls return
        // here.
        if (recognizer != null) {
            return
        }
        val provider = provider
        if (provider == null) {
            ELog.info(TAG, "需要 init 方法传入 IAndroidInitConfigProvider 示例")
            return
        }
        val context = provider.context
        if (context == null) {
            ELog.info(TAG, "需要 init 方法传入  getContext 为当前 activity")
            return
        }
        // The provider's log level goes through SPLog.getLogLevel before it reaches the builder.
        recognizer = SpeechRecognizer.Builder()
            .setUUID(provider.uuid)
            .setCatAppId(provider.getCatAppId())
            .setLog(SPLog.getLogLevel(provider.getLogLevel()))
            .build(context)


        // Auth params are appended before register is called.
        recognizer?.also {
            it.appendAuthParams(provider.getAppKey(), provider.getSecretKey())
            it.register(context, provider.uuid, provider.getAppKey())
        }
    }

    private fun createAudioRecordHelper(): AudioRecordHelper {
        return AudioRecordHelper()
    }

    /**
     * Example: publishEvent("e", 2, null) publishes {"code":2,"msg":""} under event e. Any
     * exception from building or publishing the JSON is logged and not thrown.
     */
    fun publishEvent(event: String, code: Int, msg: String?) {
        try {
            val json = JSONObject()
            json.put("code", code)
            json.put("msg", msg ?: "")
            PublishCenter.getInstance().publish(event, json)
        } catch (e: Exception) {
            ELog.error(TAG, "publishEvent failed", e)
        }
    }

    /**
     * 检查录音权限并执行操作。
     * 此函数首先获取所需的权限和活动上下文信息，
     * 如果提供的信息有效，则检查并请求麦克风权限。
     * 权限被授予后，如果音频设备未被占用，则执行录音操作；
     * 如果音频设备被占用，则显示提示消息。
     * 未获得麦克风权限则执行拒绝权限操作。
     *
     * @param onAlreadyGranted 权限已经被授予的回调且麦克风未被占用
     * @param onDenied         权限被拒绝的回调
     * @param onGranted        权限被授予的回调
     */
    private fun checkPermissionAndRun(
        onAlreadyGranted: () -> Unit,
        onDenied: () -> Unit,
        onGranted: () -> Unit
    ) {
        // Repeats the token and context checks from start; if either fails, it returns without
        // calling any callback.
        val privacySceneToken = provider?.getPrivacySceneToken()
        if (privacySceneToken.isNullOrEmpty()) {
            ELog.info(TAG, "需要 init 方法传入 getPrivacySceneToken 方法")
            return
        }
        val activity = provider?.context
        if (activity == null) {
            ELog.info(TAG, "需要 init 方法传入  getContext 为当前 activity")
            return
        }

        val permissionGuard = Privacy.createPermissionGuard()
        // A null guard is treated as a denial, so onDenied runs.
        if (permissionGuard == null) {
            ELog.info(TAG, "隐私权限接口异常")
            onDenied()
            return
        }

        val grantMicrophone =
            permissionGuard.checkPermission(
                activity,
                "Microphone",
                provider?.getPrivacySceneToken()
            )
        // Any result of 0 or less counts as not granted. It triggers a request whose answer goes
        // to onPermissionResult, and onAlreadyGranted is not called on this path.
        if (grantMicrophone <= 0) {
            permissionGuard.requestPermission(
                activity,
                "Microphone",
                provider?.getPrivacySceneToken()
            ) { permission: String?, result: Int ->
                onPermissionResult(onGranted, onDenied, permission, result)
            }
            return
        }

        ELog.info(TAG, "已有麦克风权限")
        // When audio is in use, only a toast is shown and none of the callbacks run.
        if (isAudioAvailable(activity)) {
            onAlreadyGranted()
        } else {
            Toast.makeText(activity, "手机音频正被其他应用使用中", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 根据权限申请结果执行相应的操作。
     * 当权限申请成功时，执行onGranted回调；当权限申请被拒绝时，执行onDenied回调。
     *
     * @param onGranted  权限申请成功后执行的回调方法
     * @param onDenied   权限申请被拒绝后执行的回调方法
     * @param permission 权限名称
     * @param result     权限申请的结果，正数表示成功，负数或零表示失败
     */
    private fun onPermissionResult(
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        permission: String?,
        result: Int
    ) {
        // Example: a result of 1 calls onGranted, while 0 or -1 calls onDenied.
        if (result > 0) {
            ELog.info(TAG, "麦克风权限用户授予成功")
            onGranted()
        } else {
            ELog.info(TAG, "麦克风权限用户拒绝")
            onDenied()
        }
    }

    /**
     * 检查音频是否空闲可用。
     *
     * @param context 上下文环境，用于获取AudioManager系统服务
     * @return 如果音频处于空闲状态，则返回true；如果音频处于使用状态，则返回false
     *
     * 注意：此方法通过获取AudioManager的模式来判断音频是否正在使用，具体来说，
     * 当音频模式为MODE_IN_CALL或MODE_IN_COMMUNICATION时，认为音频正在使用。
     */
    fun isAudioAvailable(context: Context): Boolean {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 检查音频模式以判断是否有音频正在使用
        val mode = audioManager.mode
        // Any other mode, such as MODE_NORMAL or MODE_RINGTONE, counts as available.
        return mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_IN_COMMUNICATION
    }

    companion object {
        private const val TAG = "ASRPlatformImp"
    }
}
