package com.sankuai.ng.business.common.mrn.ui.smarttable.parser.extra;

import android.util.SparseArray;

import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ColumnConfig;

/**
 * Selects a parser by the integer "type" in a column's extra JSON.
 */
public class ExtraParserChain {
    private final SparseArray<ExtraParser> parsers = new SparseArray<ExtraParser>();

    public <T> void register(ExtraParser<T> parser) {
        // Keeps one parser per type; registering the same type again replaces the earlier one.
        parsers.put(parser.getType(), parser);
    }

    /** The cell config of the column's extra, or null for an unregistered type. */
    public BaseCellConfig createCellElement(ColumnConfig config) {
        ExtraParser parser = parsers.get(config.getExtra().get("type").getAsInt());
        return parser == null ? null : parser.parseCellElement(config.getExtra());
    }

    /** The draw format for the column's extra, or null for an unregistered type. */
    @SuppressWarnings("unchecked")
    public <T> T createTitleElement(ColumnConfig config) {
        ExtraParser<T> parser = parsers.get(config.getExtra().get("type").getAsInt());
        return parser == null ? null : parser.createTitleElement(config);
    }
}
