/*
 * Turns a JSON table-style string into a TableStyleConfig with Gson and applies it to a
 * SmartTable. apply always runs the shared helper's base styling. When a config is present, it
 * then sets row height, text size and padding, and adds only the parts the config provides: text,
 * header, body and footer styles, per-column, per-cell and per-row value ranges, column width
 * ranges and a matrix style.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class SmartTableConfigs {

    private static final TableViewHelper helper = new TableViewHelper();

    /**
     * An empty string gives null, which apply treats as base styling only.
     */
    public static TableStyleConfig parse(String tableConfig) {
        if (StringUtils.isEmpty(tableConfig)) {
            return null;
        }
        return GsonUtils.fromJson(tableConfig, TableStyleConfig.class);
    }

    public static void apply(SmartTable<Object> tableView, final TableStyleConfig config) {
        // Runs before the null check, so even a null config gets the base styling, and the config
        // values below are set after it.
        helper.styleTable(tableView);
        if (config == null) {
            return;
        }
        // 设置行高
        tableView.getConfig().y0(config.getRowHeight())
                // 设置文本大小
                .m0(config.getTextSize())
                // 设置边距
                .l0(config.getPadding());

        if (config.getTextStyle() != null) {
            tableView.getConfig().Y(new StyleValue(config.getTextStyle()));
        }
        if (config.getHeaderStyle() != null) {
            tableView.getConfig().d0(new StyleValue(config.getHeaderStyle()));
        }
        if (config.getBodyStyle() != null) {
            tableView.getConfig().h0(new StyleValue(config.getBodyStyle()));
        }
        if (config.getFooterStyle() != null) {
            tableView.getConfig().D0(new StyleValue(config.getFooterStyle()));
        }
        if (!CollectionUtils5.isEmpty(config.getColumnStyleRanges())) {
            // Each call looks up the config's ranges by the column's index, reading the config at
            // call time rather than a copy. A missing min or max counts as 0.
            tableView.getConfig().X(new BaseDrawer<Column>() {
                @Override
                public int getMin(Column t) {
                    Integer min = config.getColumnStyleRanges().get(t.getIndex()).getMinValue();
                    return min == null ? 0 : min;
                }

                @Override
                public int getMax(Column t) {
                    Integer max = config.getColumnStyleRanges().get(t.getIndex()).getMaxValue();
                    return max == null ? 0 : max;
                }
            });
        }

        if (!CollectionUtils5.isEmpty(config.getCellStyleRanges())) {
            // Cell ranges are looked up by row first, then by column.
            tableView.getConfig().e0(new BaseDrawer<CellInfo2>() {
                @Override
                public int getMin(CellInfo2 t) {
                    //noinspection ConstantConditions
                    Integer min = config.getCellStyleRanges().get(t.row).get(t.column).getMinValue();
                    return min == null ? 0 : min;
                }

                @Override
                public int getMax(CellInfo2 t) {
                    //noinspection ConstantConditions
                    Integer max = config.getCellStyleRanges().get(t.row).get(t.column).getMaxValue();
                    return max == null ? 0 : max;
                }
            });
        }

        if (!CollectionUtils5.isEmpty(config.getColumnWidthRanges())) {
            // Width ranges use the same column-index lookup and 0 default as the style ranges.
            tableView.getConfig().i0(new BaseDrawer<Column>() {
                @Override
                public int getMin(Column t) {
                    Integer min = config.getColumnWidthRanges().get(t.getIndex()).getMinValue();
                    return min == null ? 0 : min;
                }

                @Override
                public int getMax(Column t) {
                    Integer max = config.getColumnWidthRanges().get(t.getIndex()).getMaxValue();
                    return max == null ? 0 : max;
                }
            });
        }

        if (!CollectionUtils5.isEmpty(config.getRowStyleRanges())) {
            tableView.getConfig().E0(new BaseDrawer<Integer>() {
                @Override
                public int getMin(Integer t) {
                    // Reads the entry at t − 1, so t = 1 reads entry 0 and t = 3 reads entry 2.
                    Integer min = config.getRowStyleRanges().get(t - 1).getMinValue();
                    return min == null ? 0 : min;
                }

                @Override
                public int getMax(Integer t) {
                    Integer max = config.getRowStyleRanges().get(t - 1).getMaxValue();
                    return max == null ? 0 : max;
                }
            });
        }

        if (config.getMatrixStyle() != null) {
            // The matrix style goes both to the table config and to the matrix helper.
            tableView.getConfig().z0(config.getMatrixStyle());
            tableView.getMatrixHelper().P(config.getMatrixStyle());
        }
    }
}
