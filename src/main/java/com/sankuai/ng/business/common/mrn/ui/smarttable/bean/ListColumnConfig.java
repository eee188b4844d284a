/*
 * Configures a column of texts, one per row. Texts are added through addText, which creates the
 * list on first use, and measureWidth measures the entry for the requested row with the paint that
 * applyPaint set up.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.graphics.Paint;

import com.facebook.react.uimanager.PixelUtil;
import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class ListColumnConfig extends BaseCellConfig {

    public static final int brandColor = ResourceHelper.getColor(R.color.widgetBrandColor);
    public static final int defaultTextSize = ResourceHelper.getDimen(R.dimen.xn12);

    private String text;
    private Integer color;
    private float textSize;
    private List<String> texts;

    public void addText(String text) {
        if (texts == null) {
            texts = new ArrayList<>();
        }
        texts.add(text);
    }

    @Override
    public void applyPaint(Paint paint, int index) {
        paint.setAntiAlias(true);
        paint.setColor(getColor() != null ? getColor() : brandColor);
        // Unlike the other configs, this leaves the paint style as it already was.
        paint.setTextSize(getTextSize() > 0 ? PixelUtil.toPixelFromDIP(getTextSize()) : defaultTextSize);
    }

    @Override
    public int measureWidth(Paint paint, int rowIndex) {
        if (CollectionUtils2.isEmpty(getTexts())) {
            return 0;
        }
        // rowIndex must be inside texts when texts is non-empty; null or empty entries measure 0.
        String text = getTexts().get(rowIndex);
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        return (int) paint.measureText(text);
    }
}
