package com.sankuai.meituan.mapsdk.mapcore.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapPlatform;

/** The first map layout of the process is reported as the first; the next one is not. */
@RunWith(RobolectricTestRunner.class)
public class MapReportTest {

    @Test
    public void firstLayoutIsReportedAsFirst() throws Exception {
        List<String> reports = new ArrayList<>();
        MapReport.setReportListener(reports::add);
        MapReport.mapLayoutStart();
        MapReport.mapLayout(RuntimeEnvironment.getApplication(), false, 3, MapPlatform.NATIVE);
        MapReport.mapLayout(RuntimeEnvironment.getApplication(), false, 3, MapPlatform.NATIVE);
        assertEquals(2, reports.size());
        assertTrue(isFirst(reports.get(0)));
        assertFalse(isFirst(reports.get(1)));
    }

    private static boolean isFirst(String report) throws Exception {
        return new JSONObject(new JSONObject(report).getString("ocean")).getJSONObject("extras").getBoolean("mapsdk_is_first");
    }
}
