/*
 * Processes a notify push in a fixed order: log receipt, handle the accept-order voice reminder,
 * post NotifyMessageReceivedEvent, build a VIEW intent from the type argument, show the
 * notification, track the view, print the push log and log the acknowledgement. Only
 * onNotifyMessageFull does this work; the deprecated onNotifyMessage ignores its arguments. The
 * callbackUrl argument carries the JSON payload for the voice step, and remark carries the
 * business type code used in logs and analytics.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.handler.ExtNotifyMsgHandler;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.app.push.PushBusinessType;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles notify-type push messages: plays accept-order voice reminders,
 * shows a notification and acknowledges the push.
 */
public final class NotifyMsgHandler implements ExtNotifyMsgHandler {

    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * This page id is shared by the notification intent extras and the analytics view event.
     */
    @NotNull
    private static final String cid = "c_eco_9hfuqt5z";
    /**
     * There is one player per handler instance, so voice reminders from successive pushes go
     * through the same player.
     */
    @NotNull
    private final VoiceAlertPlayer voicePlayer = new VoiceAlertPlayer();

    /**
     * Returns true for any accept-order push, whether it was voiced or expired, and false for
     * every other type, which is left untouched.
     */
    private final boolean handleAcceptOrder(String payload, String businessTypeRaw) throws JSONException {
        boolean handled;
        if (Objects.equals(PushBusinessType.ACCEPT_ORDER_REMIND.getBusinessType(), businessTypeRaw)) {
            // A malformed payload throws JSONException (wrapped) out of onNotifyMessageFull, before any
            // notification is shown.
            JSONObject json = payload != null ? new JSONObject(payload) : null;
            String acceptOrderTimeStamp = json != null ? json.optString("acceptOrderTimeStamp") : null;
            // The value stays -1 when the timestamp is missing or is not a number, e.g. "abc". The
            // push is then treated as expired unless the recorded start time is -1 or lower.
            long pushTime = -1L;
            if (acceptOrderTimeStamp != null) {
                Long parsedTime = StringUtils6.toLongOrNull(acceptOrderTimeStamp);
                if (parsedTime != null) {
                    pushTime = parsedTime.longValue();
                }
            }

            // Only pushes stamped at or after the recorded start time are voiced. With a start
            // time of 1000, a timestamp of "1500" plays, while "900" is logged as expired.
            if (TtsManager.INSTANCE.getStartTime() <= pushTime) {
                String acceptOrderVoiceContent = json != null ? json.optString("acceptOrderVoiceContent") : null;
                List voiceList;
                // Blank voice content gives an empty list, and that list is still handed to the
                // player.
                if (acceptOrderVoiceContent != null && !StringUtils6.isBlank(acceptOrderVoiceContent)) {
                    voiceList = (List)JsonUtils3.fromJson(acceptOrderVoiceContent.toString(), (new VoiceContentTypeToken()).getType());
                } else {
                    voiceList = (List)CollectionUtils5.emptyList();
                }

                ELog.t("NotifyMsgHandler", "event=push_handle stage=accept_order_dispatch handler_type=notify business_type=accept_order result=eligible");
                this.voicePlayer.playMessages(voiceList, pushTime);
            } else {
                ELog.t("NotifyMsgHandler", "event=push_handle stage=accept_order_dispatch handler_type=notify business_type=accept_order result=expired");
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Scans the enum for the first constant whose code equals the argument and returns its name in
     * lower case. Locale.ROOT keeps the result independent of the device locale. An unmatched code
     * gives "other".
     */
    private final String getBusinessType(String businessType) {
        PushBusinessType[] types = PushBusinessType.values();
        PushBusinessType matched = null;
        for (PushBusinessType it : types) {
            if (Objects.equals(it.getBusinessType(), businessType)) {
                matched = it;
                break;
            }
        }

        if (matched != null) {
            return matched.name().toLowerCase(Locale.ROOT);
        }

        return "other";
    }

    @Override
    public void onNotifyMessageFull(@Nullable String msg, @Nullable String content, @Nullable String type, @Nullable String callbackUrl, @Nullable String callbackDescription, @Nullable String remark, @Nullable String logId) {
        ELog.t("NotifyMsgHandler", "event=push_handle stage=received handler_type=notify business_type=" + this.getBusinessType(remark) + " result=start");
        try {
            this.handleAcceptOrder(callbackUrl, remark);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        EventBus2.getDefault().post(new NotifyMessageReceivedEvent());
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(type));
        // These extras mark the intent as coming from a notification and carry the analytics bid,
        // the cid and the business type, the last as a JSON map under valLab.
        intent.putExtra("notification_mc", true);
        intent.putExtra("bid", "b_eco_ff5azcal_mc");
        intent.putExtra("cid", cid);
        intent.putExtra("valLab", GsonUtils.toJson(MapUtils.mapOf(PairFactory.of("businessType", remark))));
        (new NotificationHelper()).showNotification(intent, msg, content, callbackUrl, callbackDescription, true);
        ELog.t("NotifyMsgHandler", "event=push_handle stage=notification_submit handler_type=notify business_type=" + this.getBusinessType(remark) + " result=success");
        Analytics3.trackView("b_eco_u8ztwp26_mv", cid, MapUtils.mapOf(PairFactory.of("businessType", remark)));
        // The logId is handed to the push library only after the notification and analytics steps
        // have run.
        PushContext.getInstance().printLog(logId);
        ELog.t("NotifyMsgHandler", "event=push_handle stage=ack handler_type=notify business_type=" + this.getBusinessType(remark) + " result=success");
    }

    @Override
    @kotlin.Deprecated(
            message = "Deprecated in Java"
    )
    public void onNotifyMessage(@Nullable String msg, @Nullable String content, @Nullable String type, @Nullable String callbackUrl, @Nullable String callbackDescription) {
    }

    public NotifyMsgHandler() {
    }

    /**
     * An empty holder with a private constructor; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
            super();
        }
    }
}
