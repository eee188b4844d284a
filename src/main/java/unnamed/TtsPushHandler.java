/*
 * Handles payment push messages. onDataMessageExt parses the payload through the subclass's
 * parseData and drops it when parsing fails or isDataValid rejects it. Otherwise it shows a
 * notification and logs receipt, then speaks the amount when isPlayable allows. Each rejection is
 * reported to RmsMonitor with its own VoiceResultCode and the trade number. The speech is the
 * pay-method name, the fixed word 收款 and the amount in Chinese currency text, one character per
 * segment.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.RmsMonitor;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.time.SntpClock;
import com.sankuai.ng.tts.VoicePlayManager;
import com.sankuai.ng.tts.config.Voice;
import com.sankuai.ngboss.app.push.TtsTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.handler.ExtDataMsgHandler;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public abstract class TtsPushHandler<T extends TtsTO> implements ExtDataMsgHandler {

    @NotNull
    private final String cid = "c_eco_9hfuqt5z";

    @NotNull
    private final String mSwitchKey = "ttsClose";

    public final void reportResult(@NotNull String action, @NotNull VoiceResultCode resultCode, @Nullable String tradeNo) {
        String str;
        // A missing trade number is reported as "-1".
        if (tradeNo == null) {
            str = "-1";
        } else {
            str = tradeNo;
        }
        RmsMonitor.getInstance().report(new VoiceReportInfoFactory().buildReport(action, str, resultCode));
    }

    @Nullable
    public abstract T parseData(@Nullable String data);

    public void playPaymentVoice(@NotNull T ttsData) {
        Number payType = ttsData.getPayType();
        String str = null;
        // The pay type is looked up in the registry map; a null or unmapped type leaves str null
        // and leads to a WITHOUT_PAY_METHOD report.
        if (payType != null) {
            payType.intValue();
            Map<Integer, String> payMethodMap = PayMethodRegistry.INSTANCE.getPayMethodMap();
            Integer payType2 = ttsData.getPayType();
            str = payMethodMap.get(payType2);
        }
        if (str == null) {
            reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.WITHOUT_PAY_METHOD, ttsData.getTradeNo());
            return;
        }
        ArrayList arrayList = new ArrayList();
        Integer totalFee = ttsData.getTotalFee();
        if (totalFee != null) {
            BigDecimal valueOf = BigDecimal.valueOf(totalFee.intValue());
            if (valueOf != null) {
                // Converts the total fee to Chinese currency text and splits it into one-character
                // strings, one voice segment each.
                CharSequence number2CNMoneyUnit = NgPriceUtils.toChineseCurrency(valueOf);
                int length = number2CNMoneyUnit.length();
                for (int i = 0; i < length; i++) {
                    arrayList.add(String.valueOf(number2CNMoneyUnit.charAt(i)));
                }
                ArrayList arrayList2 = new ArrayList();
                // An empty method name is left out, so the voice then starts with 收款; the segment
                // order is method name, 收款, then the amount characters.
                if (str.length() > 0) {
                    arrayList2.add(str);
                }
                arrayList2.add("收款");
                arrayList2.addAll(arrayList);
                try {
                    VoicePlayManager manager = VoicePlayManagerHolder.INSTANCE.getManager();
                    if (manager != null) {
                        // Without a manager nothing is played, yet SUCCESS is still reported and
                        // the event tracked.
                        manager.play(new Voice(false, "", (String[]) arrayList2.toArray(new String[0])));
                    }
                    String tradeNo = ttsData.getTradeNo();
                    if (tradeNo != null) {
                        RmsMonitor.getInstance().report(new VoiceReportInfoFactory().buildReport(ClientAction.CLIENT_SEND_ACTION.getValue(), tradeNo, VoiceResultCode.SUCCESS));
                    }
                    Analytics3.track("b_eco_fhuva8mp_mv", this.cid);
                    return;
                } catch (Exception e) {
                    String tradeNo2 = ttsData.getTradeNo();
                    if (tradeNo2 != null) {
                        RmsMonitor.getInstance().report(new VoiceReportInfoFactory().buildReport(ClientAction.CLIENT_SEND_ACTION.getValue(), tradeNo2, VoiceResultCode.TTS_VOICE_PLAY_FAILED));
                    }
                    ELog.error("语音播报失败：" + e);
                    return;
                }
            }
        }
        // Reached only when totalFee is null, and reported as WITHOUT_PAY_AMOUNT.
        reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.WITHOUT_PAY_AMOUNT, ttsData.getTradeNo());
    }

    public void showNotification(@NotNull T ttsData, @Nullable String tag) {
        // The notification opens the data's URL as a VIEW intent carrying the extras
        // notification_mc, bid and cid.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ttsData.getUrl()));
        intent.putExtra("notification_mc", true);
        intent.putExtra("bid", "b_eco_ff5azcal_mc");
        intent.putExtra("cid", this.cid);
        new NotificationHelper().showNotification(intent, ttsData.getTitle(), ttsData.getContent(), null, tag, false);
        Analytics3.track("b_eco_u8ztwp26_mv", this.cid);
    }

    public boolean isDataValid(@NotNull T ttsData) {
        long startTime = TtsManager.INSTANCE.getStartTime();
        Long timeStamp = ttsData.getTimeStamp();
        boolean z = true;
        // Messages stamped before TtsManager's start time count as offline. A null timestamp
        // counts as -1, so it is rejected here whenever the start time is 0 or more.
        if (startTime > (timeStamp != null ? timeStamp.longValue() : -1L)) {
            reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.OFFLINE_MSG, ttsData.getTradeNo());
            z = false;
        } else if (ttsData.hasNullParam()) {
            reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.DATA_PARAM_ERR, ttsData.getTradeNo());
            z = false;
        }
        return z;
    }

    public boolean isPlayable(@NotNull T ttsData) {
        long j;
        long currentTimeMillis = SntpClock.currentTimeMillis();
        Long timeStamp = ttsData.getTimeStamp();
        if (timeStamp != null) {
            j = timeStamp.longValue();
        } else {
            // A null timestamp counts as 0, so its age equals the current time and exceeds the
            // 60000 ms limit once the clock is past one minute.
            j = 0;
        }
        // messages older than one minute are not played
        if (currentTimeMillis - j > 60000L) {
            reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.TIME_OUT_ONE_MINUTE, ttsData.getTradeNo());
            return false;
        }
        String switchValue = SharedPrefs.getDefaultInstance().getString(this.mSwitchKey);
        // A null setting is read as "", so only an exact "1" switches the voice off.
        if (StringUtils.contentEquals(switchValue == null ? "" : switchValue, "1")) {
            reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.SWITCH_OFF, ttsData.getTradeNo());
            return false;
        }
        return true;
    }

    public void reportReceived(@NotNull T ttsData, @Nullable String logMsg) {
        // The log message is printed first; RECEIVED is reported only when a trade number exists.
        PushContext.getInstance().printLog(logMsg);
        String tradeNo = ttsData.getTradeNo();
        if (tradeNo != null) {
            RmsMonitor.getInstance().report(new VoiceReportInfoFactory().buildReport(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), tradeNo, VoiceResultCode.RECEIVED));
        }
    }

    @NotNull
    public final String getCid() {
        return this.cid;
    }

    @Override
    public void onDataMessageExt(@Nullable String data, @Nullable String extra, @Nullable String tag, @Nullable String logMsg) {
        T ttsData = parseData(data);
        if (ttsData == null) {
            // A parse failure is reported with an empty trade number rather than "-1".
            reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.DATA_PARSE_ERR, "");
        } else if (!isDataValid(ttsData)) {
        } else {
            // The notification and receipt report come before the playback checks, so a timed-out
            // or switched-off message still shows a notification.
            showNotification(ttsData, tag);
            reportReceived(ttsData, logMsg);
            if (!isPlayable(ttsData)) {
                return;
            }
            playPaymentVoice(ttsData);
        }
    }

    @Override
    public void onMessage(@Nullable String title, @Nullable String content) {
    }
}
