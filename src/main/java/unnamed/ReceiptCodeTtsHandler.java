/*
 * Handles pushed receipt-code payment notifications as speech: it parses the JSON payload, rejects
 * stale or incomplete messages, and plays the voice list. Amounts in that list are read out one
 * Chinese character at a time. Each outcome is reported with the trade number, using the receive
 * action for validation failures and the send action for playback. A payload without a voice list
 * is handed to the base TtsPushHandler playback.
 */
package unnamed;

import com.sankuai.ng.tts.VoicePlayManager;
import com.sankuai.ng.tts.config.Voice;
import com.sankuai.ngboss.app.push.ReceiptCodeTtsTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 收款码播报消息
public final class ReceiptCodeTtsHandler extends TtsPushHandler<ReceiptCodeTtsTO> {

    /**
     * A message is offline when the TtsManager start time is later than its timestamp, e.g. start
     * 1000 and timestamp 900 gives OFFLINE_MSG. A null timestamp counts as -1, so it is rejected
     * whenever the start time is 0 or more. hasNullParam is checked only when the voice list is
     * null or empty; a non-empty list passes.
     */
    @Override
    public boolean isDataValid(@NotNull ReceiptCodeTtsTO ttsData) {
        long startTime = TtsManager.INSTANCE.getStartTime();
        Long dataTimestamp = ttsData.getTimeStamp();
        if (startTime > (dataTimestamp == null ? -1 : dataTimestamp)) {
            reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.OFFLINE_MSG, ttsData.getTradeNo());
            return false;
        }
        if (ttsData.getVoiceList() == null || ttsData.getVoiceList().isEmpty()) {
            if (ttsData.hasNullParam()) {
                reportResult(ClientAction.CLIENT_RECEIVE_ACTION.getValue(), VoiceResultCode.DATA_PARAM_ERR, ttsData.getTradeNo());
                return false;
            }
        }
        return true;
    }

    @Override
    public void playPaymentVoice(@NotNull ReceiptCodeTtsTO ttsData) {
        if (ttsData.getVoiceList() == null || ttsData.getVoiceList().isEmpty()) {
            super.playPaymentVoice(ttsData);
            return;
        }

        ArrayList<String> voices = new ArrayList<>();
        for (String item : ttsData.getVoiceList()) {
            // Amounts are moved two decimal places before conversion, so "12.5" becomes 1250; each
            // character of the resulting currency text becomes its own voice entry.
            if (ReceiptCodeTtsUtils.isAmount(item)) {
                // 金额拆成单个汉字逐字播报 (the amount is in yuan; the converter takes fen)
                CharSequence chineseMoneyArray = NgPriceUtils.toChineseCurrency(new BigDecimal(item).movePointRight(2));
                for (int i = 0; i < chineseMoneyArray.length(); i++) {
                    voices.add(String.valueOf(chineseMoneyArray.charAt(i)));
                }
            } else {
                voices.add(item);
            }
        }
        // Any exception from getting the manager, playing, reporting or tracking is reported as
        // TTS_VOICE_PLAY_FAILED and logged, not rethrown.
        try {
            VoicePlayManager playManager = VoicePlayManagerHolder.INSTANCE.getManager();
            if (playManager != null) {
                playManager.play(new Voice(false, "", voices.toArray(new String[0])));
            }
            reportResult(ClientAction.CLIENT_SEND_ACTION.getValue(), VoiceResultCode.SUCCESS, ttsData.getTradeNo());
            Analytics3.trackView("b_eco_fhuva8mp_mv", getCid());
        } catch (Exception e) {
            reportResult(ClientAction.CLIENT_SEND_ACTION.getValue(), VoiceResultCode.TTS_VOICE_PLAY_FAILED, ttsData.getTradeNo());
            ELog.error(("语音播报失败：" + e));
        }
    }

    /**
     * Turns the raw push string into the payload type; the result is declared nullable.
     */
    @Nullable
    @Override
    public ReceiptCodeTtsTO parseData(@Nullable String str) {
        return JsonUtils3.fromJson(str, ReceiptCodeTtsTO.class);
    }
}
