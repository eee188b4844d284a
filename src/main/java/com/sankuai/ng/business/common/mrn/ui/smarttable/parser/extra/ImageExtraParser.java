package com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra;

import com.google.gson.JsonObject;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ImageConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.TagFormat;
import com.sankuai.ng.commonutils.GsonUtils;
import com.facebook.react.uimanager.PixelUtil;

/**
 * Column extra of type 4: cells configured by ImageConfig, drawn by TagFormat.
 */
public class ImageExtraParser extends ExtraParser<TagFormat> {
    /** Type 4, as the column extras of the other copy (unnamed.PromotionItemFactory) have it. */
    public static final int TYPE = 4;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public BaseCellConfig parseCellElement(JsonObject extra) {
        return GsonUtils.fromJson(extra, ImageConfig.class);
    }

    @Override
    public TagFormat createTitleElement(ColumnConfig config) {
        return new TagFormat((int) PixelUtil.toPixelFromDIP(config.getWidth()));
    }
}
