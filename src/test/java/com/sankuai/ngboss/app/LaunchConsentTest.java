package com.sankuai.ngboss.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.app.safety.SafetyProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ProtocolDialog;
import unnamed.SignWarningDialog;

/**
 * The launch: the signing check that stays in force, and behind it the privacy consent (dialog and full page).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchConsentTest {

    @Test
    public void launcherStopsAtTheSigningWarningWithoutAReleaseSignature() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignWarningDialog);
        assertTrue(dialog.isShowing());
        // The page drops a back press within its first 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void acceptingTheDialogConsents() {
        List<Boolean> results = showDialog();
        click(R.id.confirm);
        assertEquals(List.of(true), results);
    }

    @Test
    public void decliningAsksAgainBeforeItRefuses() {
        List<Boolean> results = showDialog();
        click(R.id.refused);
        assertTrue(results.isEmpty());
        click(R.id.confirm);
        assertTrue(results.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.refused);
        click(R.id.refused);
        assertEquals(List.of(false), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFullProtocolPageAnswersAgreeOrExit() {
        ActivityController<SafetyProtocolActivity> agree = Robolectric.buildActivity(SafetyProtocolActivity.class).setup();
        agree.get().findViewById(R.id.tv_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(agree.get()).getResultCode());
        assertTrue(agree.get().isFinishing());

        ActivityController<SafetyProtocolActivity> exit = Robolectric.buildActivity(SafetyProtocolActivity.class).setup();
        exit.get().findViewById(R.id.tv_exit).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit.get()).getResultCode());
    }

    private static List<Boolean> showDialog() {
        Activity host = Robolectric.buildActivity(SafetyProtocolActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        new ProtocolDialog(host).showWithListener(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    private static void click(int id) {
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
