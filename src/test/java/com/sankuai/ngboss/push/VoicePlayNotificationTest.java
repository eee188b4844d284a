package com.sankuai.ngboss.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.sankuai.ng.tts.VoicePlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The payment-voice service runs in the foreground under a notification whose title and text come from the
 * manifest's meta-data.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayNotificationTest {

    @Test
    public void foregroundNotificationHasItsTitleAndText() {
        VoicePlayService service = Robolectric.buildService(VoicePlayService.class, new Intent()).create()
                .startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("门店管理", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("收款语音播报中", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
