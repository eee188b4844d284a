/*
 * Count formatter that ignores the counted values and reports the fixed label given at
 * construction, for a total row that shows text instead of a computed sum.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.widget.form.data.format.count.CountFormatter;

public class DefaultTextCounter implements CountFormatter<String, Integer> {
    private String text;

    public DefaultTextCounter(String content){
        this.text = content;
    }

    @Override
    public void count(String s) {

    }

    /**
     * 文本合计行
     *
     * @return 标题文字
     */
    @Override
    public String getCount() {
        // A null or empty label becomes an empty string, so callers never get null.
        return StringUtils.isEmpty((CharSequence) text) ? "" : text;
    }

    @Override
    public void clearCount() {

    }
}
