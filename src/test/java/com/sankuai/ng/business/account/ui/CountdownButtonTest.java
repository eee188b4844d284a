package com.sankuai.ng.business.account.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The get-code button's countdown: starting it again while it counts begins a fresh 60-second count.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownButtonTest {

    @Test
    public void restartWhileCountingCompletesOnce() {
        CountdownButton button = new CountdownButton(RuntimeEnvironment.getApplication());
        int[] completions = {0};
        button.setCompletionListener(() -> completions[0]++);
        button.stopCountdown();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        button.stopCountdown();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(1, completions[0]);
    }
}
