/*
 * Parses table-style JSON into a TableConfig and applies it to a SmartTable. applyStyle always
 * applies the default styling first. When a config is present, it then passes the config's flags
 * and fixed background colours to the table's config. It also installs background formats that
 * look up colours by position. Those lookup lists are read lazily inside the format callbacks,
 * keyed by the column id, by cell row and column, or by row number.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.parser;

import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TableConfig;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.bg.BackgroundColorFormat;
import com.sankuai.ng.widget.form.data.format.bg.BackgroundFormat;

/**
 * 表格样式的解析与应用
 */
public class StyleApplier {
    /**
     * A single instance is reused because TableStyler keeps no state of its own.
     */
    private static final TableStyler DEFAULT_STYLER = new TableStyler();

    public static TableConfig parseStyle(String json) {
        if (StringUtils.isEmpty((CharSequence) json)) {
            // Null here makes applyStyle apply only the defaults.
            return null;
        }
        return GsonUtils.fromJson(json, TableConfig.class);
    }

    /**
     * 应用样式
     */
    public static void applyStyle(SmartTable<Object> table, final TableConfig config) {
        // Defaults go first, so every config-driven call below is made after them.
        DEFAULT_STYLER.applyDefaultStyle(table);

        if (config != null) {
            table.getConfig()
                    .e(config.isShowYSequence())
                    .b(config.isFixedYSequence())
                    .c(config.isFixedTitle())
            ;
            // Each fixed colour is skipped when null.
            if (config.getColumnTitleBackground() != null) {
                table.getConfig()
                        .b(new BackgroundColorFormat(config.getColumnTitleBackground()));
            }
            if (config.getContentBackground() != null) {
                table.getConfig()
                        .c(new BackgroundColorFormat(config.getContentBackground()));
            }
            if (config.getCountBackground() != null) {
                table.getConfig()
                        .d(new BackgroundColorFormat(config.getCountBackground()));
            }
            if (config.getYSequenceBackground() != null) {
                table.getConfig()
                        .a(new BackgroundColorFormat(config.getYSequenceBackground()));
            }
            if (!CollectionUtils2.isEmpty(config.getColumnCellBackground())) {
                table.getConfig()
                        .b(new BackgroundFormat<Column>() {
                            @Override
                            public int getBackgroundColor(Column column) {
                                // The index is the column id, which SmartTableParser sets to the
                                // column's position, so the list needs an entry for every column.
                                // The start value gives the background colour and the end value
                                // the text colour. A null value is read as 0, the colour int for
                                // transparent.
                                Integer value = config.getColumnCellBackground().get(column.getId()).getStart();
                                return value == null ? 0 : value;
                            }

                            @Override
                            public int getTextColor(Column column) {
                                Integer value = config.getColumnCellBackground().get(column.getId()).getEnd();
                                return value == null ? 0 : value;
                            }
                        });
            }
            if (!CollectionUtils2.isEmpty(config.getContentCellBackground())) {
                table.getConfig()
                        .a(new BackgroundFormat<CellPosition>() {
                            @Override
                            public int getBackgroundColor(CellPosition cellPosition) {
                                // Indexed first by row, then by column within that row.
                                Integer value = config.getContentCellBackground().get(cellPosition.row).get(cellPosition.col).getStart();
                                return value == null ? 0 : value;
                            }

                            @Override
                            public int getTextColor(CellPosition cellPosition) {
                                Integer value = config.getContentCellBackground().get(cellPosition.row).get(cellPosition.col).getEnd();
                                return value == null ? 0 : value;
                            }
                        });
            }
            if (!CollectionUtils2.isEmpty(config.getCountCellBackground())) {
                table.getConfig()
                        .d(new BackgroundFormat<Column>() {
                            @Override
                            public int getBackgroundColor(Column column) {
                                // Same lookup as the per-column background, but read from the
                                // count list.
                                Integer value = config.getCountCellBackground().get(column.getId()).getStart();
                                return value == null ? 0 : value;
                            }

                            @Override
                            public int getTextColor(Column column) {
                                Integer value = config.getCountCellBackground().get(column.getId()).getEnd();
                                return value == null ? 0 : value;
                            }
                        });
            }
            if (!CollectionUtils2.isEmpty(config.getYSequenceCellBackground())) {
                table.getConfig()
                        .c(new BackgroundFormat<Integer>() {
                            @Override
                            public int getBackgroundColor(Integer row) {
                                // Rows arrive 1-based here: row 1 reads entry 0.
                                Integer value = config.getYSequenceCellBackground().get(row - 1).getStart();
                                return value == null ? 0 : value;
                            }

                            @Override
                            public int getTextColor(Integer row) {
                                Integer value = config.getYSequenceCellBackground().get(row - 1).getEnd();
                                return value == null ? 0 : value;
                            }
                        });
            }
            // The same Boolean goes to both the table config and the matrix helper; both are left
            // alone when it is null.
            if (config.getIsSingleTapImmediateHandle() != null) {
                table.getConfig()
                        .j(config.getIsSingleTapImmediateHandle());
                table.getMatrixHelper().a(config.getIsSingleTapImmediateHandle());
            }
        }
    }

}
