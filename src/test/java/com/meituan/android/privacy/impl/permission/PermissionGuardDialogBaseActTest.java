package com.meituan.android.privacy.impl.permission;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ResultReporter2;

/** The permission guard dialog hands its caller exactly one result, even when it closes before a choice. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuardDialogBaseActTest {

    @Test
    public void closingBeforeAChoiceReportsThePageWentAway() {
        final List<String> calls = new ArrayList<>();
        ActivityController<GuardDialog> dialog = Robolectric.buildActivity(GuardDialog.class).setup();
        dialog.get().resultReporter = new ResultReporter2() {
            @Override
            public void report(int result, int timeoutState) {
                calls.add("report " + result);
            }

            @Override
            public void release() {
                calls.add("release");
            }
        };
        dialog.destroy();
        assertEquals(Arrays.asList("report -17", "release"), calls);
    }

    public static class GuardDialog extends PermissionGuardDialogBaseAct {
        @Override
        void initData() {
        }
    }
}
