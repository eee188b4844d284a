/*
 * Orders Element items by their proportion text, largest first. Each proportion has '%' removed
 * and is then parsed as a float. A null proportion, or text that does not parse, counts as 0.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class ProportionComparator<T> implements Comparator {


    /**
     * Example: "12.5%" and "30%" parse to 12.5 and 30. compareValues(30, 12.5) is positive when
     * first is the 12.5 item, so "30%" sorts ahead of it.
     */
    @Override
    public final int compare(Object first, Object second) {
        // 占比去掉 '%' 后解析，无法解析时按 0 处理
        String secondProportion = ((Element) second).getProportion();
        String secondTrimmed;
        Float secondParsed;
        Float secondValue = secondProportion != null
                && (secondTrimmed = StringUtils.removeChar(secondProportion, '%')) != null
                && (secondParsed = StringUtils.toFloatOrNull(secondTrimmed)) != null
                ? secondParsed
                : 0f;
        String firstProportion = ((Element) first).getProportion();
        String firstTrimmed;
        Float firstParsed;
        Float firstValue = firstProportion != null
                && (firstTrimmed = StringUtils.removeChar(firstProportion, '%')) != null
                && (firstParsed = StringUtils.toFloatOrNull(firstTrimmed)) != null
                ? firstParsed
                : 0f;
        // Second is compared with first to reverse the natural order. Equal values return 0,
        // including two unparsable proportions that both count as 0.
        return ComparisonsKt.compareValues(secondValue, firstValue);
    }
}
