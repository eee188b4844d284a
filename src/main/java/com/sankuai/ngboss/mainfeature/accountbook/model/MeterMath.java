package com.sankuai.ngboss.mainfeature.accountbook.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MeterMath {
    /**
     * Divide, rounded to two places HALF_UP, e.g. (1234, 100) gives 12.34.
     */
    static final double divideRounded(int value, int divisor) {
        return new BigDecimal(value).divide(new BigDecimal(divisor), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
