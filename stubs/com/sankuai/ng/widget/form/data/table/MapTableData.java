// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.table;

import com.sankuai.ng.widget.form.data.column.Column;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** TableData built from a list of maps: one column per key, in the order keys first appear. */
public class MapTableData extends TableData<Object> {

    /** Turns a map key into the column's title. */
    public interface KeyFormat {
        /** Title of the column of the key. */
        String format(String key);
    }

    private MapTableData(String tableName, List<Object> rows, List<Column> columns) {
        super(tableName, rows, columns);
    }

    /** Builds the table; non-map rows are skipped, a row lacking a key leaves its cell empty. */
    @SuppressWarnings("unchecked")
    public static MapTableData create(String tableName, List<Object> rows, KeyFormat keyFormat) {
        Map<String, Column<Object>> columns = new LinkedHashMap<>();
        List<Object> maps = new ArrayList<>();
        for (Object row : rows) {
            if (!(row instanceof Map)) {
                continue;
            }
            maps.add(row);
            for (Object key : ((Map<Object, Object>) row).keySet()) {
                String name = String.valueOf(key);
                if (!columns.containsKey(name)) {
                    String title = keyFormat == null ? null : keyFormat.format(name);
                    columns.put(name, new Column<>(title == null ? name : title, name));
                }
            }
        }
        for (Column<Object> column : columns.values()) {
            for (Object row : maps) {
                column.getDatas().add(((Map<Object, Object>) row).get(column.getFieldName()));
            }
        }
        return new MapTableData(tableName, maps, new ArrayList<Column>(columns.values()));
    }
}
