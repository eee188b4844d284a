package com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra;

import com.google.gson.JsonObject;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ContentConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.SeparatorFormat;
import com.sankuai.ng.commonutils.GsonUtils;

/**
 * Column extra of type 2: cells configured by ContentConfig, drawn by SeparatorFormat.
 */
public class ItemExtraParser extends ExtraParser<SeparatorFormat> {
    /** The type number is this build's choice: the tree states none for this kind. */
    public static final int TYPE = 2;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public BaseCellConfig parseCellElement(JsonObject extra) {
        return GsonUtils.fromJson(extra, ContentConfig.class);
    }

    @Override
    public SeparatorFormat createTitleElement(ColumnConfig config) {
        return new SeparatorFormat();
    }
}
