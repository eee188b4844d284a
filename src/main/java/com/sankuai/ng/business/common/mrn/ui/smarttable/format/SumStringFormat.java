/*
 * Accumulates numeric strings into a running double total and reports it as a plain decimal string
 * rounded half-up to two places.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.widget.form.data.format.count.CountFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 对字符串形式的数值求和，结果保留两位小数
 */
public class SumStringFormat implements CountFormatter<String, Double> {

    private double total = 0;

    @Override
    public void count(String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        try {
            double num = Double.parseDouble(value);
            total += num;
        } catch (Exception e) {
            LogHelper.error("CountStringFormat", "字符串转换成数字出错", e);
        }
    }

    @Override
    public String getCount() {
        // For example, a total of 0.125 becomes "0.13", and 3 becomes "3.00".
        return BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public void clearCount() {
        total = 0;
    }

}
