package com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra;

import com.google.gson.JsonObject;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TextColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.TagTextFormat;
import com.sankuai.ng.commonutils.GsonUtils;

/**
 * Column extra of type 1: cells configured by TextColumnConfig, drawn by TagTextFormat.
 */
public class TitleExtraParser extends ExtraParser<TagTextFormat> {
    /** The type number is this build's choice: the tree states none for this kind. */
    public static final int TYPE = 1;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public BaseCellConfig parseCellElement(JsonObject extra) {
        return GsonUtils.fromJson(extra, TextColumnConfig.class);
    }

    @Override
    public TagTextFormat createTitleElement(ColumnConfig config) {
        return new TagTextFormat();
    }
}
