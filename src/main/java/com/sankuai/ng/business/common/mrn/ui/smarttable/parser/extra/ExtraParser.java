package com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra;

import com.google.gson.JsonObject;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ColumnConfig;

/**
 * Reads one kind of column extra, chosen by the integer "type" in the column's extra JSON: the cell
 * config it carries and the draw format the column's cells use.
 */
public abstract class ExtraParser<T> {
    public abstract int getType();

    public abstract BaseCellConfig parseCellElement(JsonObject extra);

    public abstract T createTitleElement(ColumnConfig config);
}
