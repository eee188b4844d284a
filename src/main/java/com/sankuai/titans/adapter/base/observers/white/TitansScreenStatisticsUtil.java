package com.sankuai.titans.adapter.base.observers.white;

import com.sankuai.titans.statistics.annotation.Body;
import com.sankuai.titans.statistics.annotation.NAME;
import com.sankuai.titans.statistics.base.TitansStatistics;

/**
 * Reports the white-screen check's records through the container's statistics.
 */
public final class TitansScreenStatisticsUtil {

    /**
     * The white-screen records. The record names are this build's choice.
     */
    public interface ScreenStatics {
        @NAME("titans.whiteScreen")
        void reportWhiteScreen(@Body TitansScreenException exception);

        @NAME("titans.screen")
        void reportScreen(@Body TitansScreenException exception);
    }

    private static volatile ScreenStatics screenStatics;

    private TitansScreenStatisticsUtil() {
    }

    public static ScreenStatics getScreenStatics() {
        if (screenStatics == null) {
            synchronized (TitansScreenStatisticsUtil.class) {
                if (screenStatics == null) {
                    screenStatics = new TitansStatistics.Builder().build().create(ScreenStatics.class);
                }
            }
        }
        return screenStatics;
    }
}
