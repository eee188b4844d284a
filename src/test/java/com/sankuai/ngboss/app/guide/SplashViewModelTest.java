package com.sankuai.ngboss.app.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch decisions SplashActivity takes from its view model: the stored privacy consent and
 * the first-run guide for a new version.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashViewModelTest {

    @Test
    public void consentIsAskedUntilAccepted() {
        SplashViewModel viewModel = new SplashViewModel();
        viewModel.checkProtocol();
        assertEquals(Boolean.FALSE, await(viewModel.protocolConfirmed));

        viewModel.confirmUserProtocol();
        viewModel.protocolConfirmed.setValue(null);
        viewModel.checkProtocol();
        assertEquals(Boolean.TRUE, await(viewModel.protocolConfirmed));
    }

    @Test
    public void guideShowsOnTheFirstLaunchOfAVersionOnly() {
        SplashViewModel viewModel = new SplashViewModel();
        viewModel.checkLaunchState();
        assertEquals(Boolean.TRUE, await(viewModel.newVersionFlag));

        viewModel.newVersionFlag.setValue(null);
        viewModel.checkLaunchState();
        assertEquals(Boolean.FALSE, await(viewModel.newVersionFlag));
    }

    /**
     * Lets the view model's background work and the main looper run until the value is set.
     */
    private static <T> T await(MutableLiveData<T> data) {
        long end = System.currentTimeMillis() + 10_000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return data.getValue();
    }
}
