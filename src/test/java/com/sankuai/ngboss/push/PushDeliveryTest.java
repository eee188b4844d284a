package com.sankuai.ngboss.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dianping.base.push.pushservice.PushService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.ng.tts.VoicePlayService;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FlutterEngineCache;
import unnamed.SharedPrefs;

/**
 * Push after log-in, as the app starts it: the stand-in holds a payment (1501), a remote-assist request (2203) and a
 * notice for the store; the payment shows its notification and is played from its voice files through
 * VoicePlayService, the assist request starts the remote-assist session, the notice shows its notification, and
 * every id is acked to the stand-in. Then the rules: a cancel stops the session; with ttsClose a payment is shown but not spoken; a payment
 * older than the push start, an unknown business type and a repeated id are acked but not handled; log-out's stop
 * unbinds the token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void heldMessagesReachTheirHandlersAndAreAcked() throws Exception {
        server = StubServer.start();
        JsonObject push = server.data().area("push");
        // The shortest interval the polling processor takes, so the test waits less.
        push.addProperty("pollInterval", 3000);
        AppSession.logIn();

        // The payments: their notifications, then the voices handed to VoicePlayService, which plays them one after
        // the other from the voice files (voice_mapping.json); a receipt-code payment speaks its voice list, its
        // amount digit by digit.
        ServiceController<VoicePlayService> service = null;
        for (int i = 0; i < 2; i++) {
            Intent voice = waitForService();
            assertNotNull("the payment voice goes to VoicePlayService", voice);
            service = service == null ? Robolectric.buildService(VoicePlayService.class, voice).create()
                    : service.withIntent(voice);
            service.startCommand(0, i + 1);
        }
        AppSession.waitUntil(() -> Collections.frequency(spoken(), "the voice play end") == 2, 20_000);
        assertEquals(spoken().toString(), 2, Collections.frequency(spoken(), "the voice play end"));
        assertTrue(spoken().contains("ready to play:微信收款壹拾贰点伍元"));
        assertTrue(spoken().toString(), spoken().contains("ready to play:收款码收款捌点捌元"));
        assertTrue(!spoken().contains("the voice played occours error!"));
        assertTrue(titles().contains("收款到账"));
        assertTrue(titles().contains("收款码到账"));
        // The notice and the assist request.
        AppSession.waitUntil(() -> titles().contains("系统通知"));
        AppSession.waitUntil(() -> FlutterEngineCache.getInstance().getEngine("mainMtRa") != null);
        assertNotNull("the assist session runs", FlutterEngineCache.getInstance().getEngine("mainMtRa"));
        waitForAck(push, "pay-hq70001-0001", "code-hq70001-0001", "assist-hq70001-0001", "notice-hq70001-0001");

        // One more round: a cancel of the running request; with the voice switched off, a payment; a payment made
        // before the push started; a business type no handler takes.
        int shown = titles().size();
        SharedPrefs.getDefaultInstance().putString3("ttsClose", "1");
        hold(push, "assist-hq70001-0002", 2203, "pushTime",
                "{\"msgType\":\"ASSIST_CANCEL\",\"assistId\":\"RA70001-1\",\"assistCreateTime\":1765843200000,\"merchantJoinOvertime\":120}");
        hold(push, "pay-hq70001-0002", 1501, "timeStamp",
                "{\"payType\":2,\"totalFee\":800,\"title\":\"支付宝到账\",\"content\":\"支付宝收款8元\",\"url\":\"erpbosspro://erp.vendor.example/dishHome\",\"tradeNo\":\"T70001000002\"}");
        hold(push, "pay-hq70001-0003", 1501, null,
                "{\"payType\":1,\"totalFee\":100,\"title\":\"旧收款\",\"url\":\"erpbosspro://erp.vendor.example/dishHome\",\"tradeNo\":\"T70001000003\",\"timeStamp\":1000}");
        hold(push, "other-hq70001-0001", 9999, null, "{\"title\":\"未知\"}");
        waitForAck(push, "assist-hq70001-0002", "pay-hq70001-0002", "pay-hq70001-0003", "other-hq70001-0001");
        AppSession.waitUntil(() -> titles().contains("支付宝到账"));
        assertNull("the assist session stopped", FlutterEngineCache.getInstance().getEngine("mainMtRa"));
        // With ttsClose the payment is shown, not spoken; the old payment and the unknown type do nothing.
        assertTrue(titles().contains("支付宝到账"));
        assertNull("no voice with ttsClose", nextVoice());
        assertEquals(shown + 1, titles().size());

        // A repeated id through the push tunnel is dropped; the next new notice still shows.
        Context context = PushService.getContext();
        PushService.deliver(context, tunnelNotice("notice-hq70001-0001", "重复通知"));
        PushService.deliver(context, tunnelNotice("notice-hq70001-0002", "新通知"));
        AppSession.waitUntil(() -> titles().contains("新通知"));
        assertTrue(titles().contains("新通知"));
        assertTrue(!titles().contains("重复通知"));

        // Log-out stops push: the token is unbound at the stand-in, which then holds the store's messages.
        PushManager.INSTANCE.stopPush();
        AppSession.waitUntil(() -> {
            synchronized (push) {
                return !push.getAsJsonObject("tokens").has("HQ70001");
            }
        });
        assertTrue(!push.getAsJsonObject("tokens").has("HQ70001"));
    }

    /** Adds a data message held for the logged-in store to the stand-in. */
    private static void hold(JsonObject push, String id, int businessType, String stamp, String body) {
        JsonObject message = new JsonObject();
        message.addProperty("merchantNo", "HQ70001");
        message.addProperty("uniqueId", id);
        message.addProperty("businessType", businessType);
        message.addProperty("msgPushType", 1);
        if (stamp != null) {
            message.addProperty("stamp", stamp);
        }
        message.add("data", new JsonParser().parse("{\"header\":{},\"body\":{\"data\":" + body + "}}"));
        synchronized (push) {
            push.getAsJsonArray("messages").add(message);
        }
    }

    private static String tunnelNotice(String id, String title) {
        return "{\"extra\":{\"uniqueId\":\"" + id + "\",\"businessType\":\"1001\",\"msgPushType\":2,\"title\":\""
                + title + "\",\"content\":\"-\",\"url\":\"erpbosspro://erp.vendor.example/dishHome\"}}";
    }

    private static void waitForAck(JsonObject push, String... ids) {
        AppSession.waitUntil(() -> {
            synchronized (push) {
                JsonArray acked = push.getAsJsonArray("acked");
                for (String id : ids) {
                    if (acked == null || !acked.toString().contains("\"" + id + "\"")) {
                        return false;
                    }
                }
                return true;
            }
        }, 20_000);
        synchronized (push) {
            for (String id : ids) {
                assertTrue("acked: " + id, push.getAsJsonArray("acked").toString().contains("\"" + id + "\""));
            }
        }
    }

    private static Intent waitForService() {
        Intent[] started = new Intent[1];
        AppSession.waitUntil(() -> (started[0] = nextVoice()) != null, 20_000);
        return started[0];
    }

    /** The next start of VoicePlayService since the last call, or null. */
    private static Intent nextVoice() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (VoicePlayService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static List<String> titles() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    private static List<String> spoken() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VoicePlayService")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
