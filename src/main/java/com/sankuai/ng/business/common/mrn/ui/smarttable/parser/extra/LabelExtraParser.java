package com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra;

import com.google.gson.JsonObject;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ListColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.LabelFormat;
import com.sankuai.ng.commonutils.GsonUtils;

/**
 * Column extra of type 3: cells configured by ListColumnConfig, drawn by LabelFormat.
 */
public class LabelExtraParser extends ExtraParser<LabelFormat> {
    /** The type number is this build's choice: the tree states none for this kind. */
    public static final int TYPE = 3;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public BaseCellConfig parseCellElement(JsonObject extra) {
        return GsonUtils.fromJson(extra, ListColumnConfig.class);
    }

    @Override
    public LabelFormat createTitleElement(ColumnConfig config) {
        return new LabelFormat();
    }
}
