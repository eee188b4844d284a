/*
 * Android Filter that narrows a sectioned list, held in a SectionDataSource, by a colon-separated
 * parameter query. performFiltering builds a new list of sections, and publishResults writes it
 * back into the same data source and tells the adapter listener to refresh. setDataSource must be
 * called before any filtering. The data source is both input and output, so each filter runs on
 * whatever sections the previous one left.
 */
package unnamed;

import android.widget.Filter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.List;

public class ParameterFilter extends Filter {
    /**
     * Reused on every call: cleared at the start of each non-empty query and handed back as the
     * result values.
     */
    private List<FilterSection> filteredResults;
    private SectionDataSource dataSource;
    private FilterableAdapter listener;

    public ParameterFilter(FilterableAdapter listener) {
        filteredResults = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();

        // Empty input yields null values, which publishResults ignores, leaving the data source
        // as it is.
        if (charSequence == null || charSequence.length() == 0) {
            // 没有过滤参数不进行过滤
            return results;
        } else {
            filteredResults.clear();
            String filter = charSequence.toString().trim();

            // 过滤条件格式 "filterByParameter:[paramName]:[paramValue]:isExactMatch"
            String[] params = filter.split(":");
            // A query with fewer than four fields, or with another first field, falls through with
            // an empty list, which publishResults still applies, clearing every section.
            if (params.length > 3 && params[0].equals("filterByParameter")) {
                String paramName = params[1];
                String paramValue = params[2];
                // Only "true", ignoring case, selects exact match; any other text means substring
                // match.
                boolean isExactMatch = Boolean.parseBoolean(params[3]);

                // 按section下标过滤
                if (paramName.equals("filterBySection")) {
                    // paramValue is the section index here; a non-numeric value makes
                    // Integer.valueOf throw NumberFormatException.
                    filteredResults.add(dataSource.getSection(Integer.valueOf(paramValue)));
                } else {
                    // 总的过滤结果，合并所有section中匹配的行
                    FilterSection filterSection = new FilterSection("搜索结果", null, false, "", Arguments.createArray());
                    for (FilterSection section : dataSource.getSections()) {
                        for (Object row : section.getItems().toArrayList()) {
                            // Rows are cast to JavaOnlyMap, and only their nested data map is
                            // compared; rows without one are skipped.
                            JavaOnlyMap rowMap = (JavaOnlyMap) row;
                            ReadableMap data = rowMap.getMap("data");
                            if (data != null) {
                                String valueAsString = null;
                                ReadableType valueType = data.getType(paramName);
                                // Numbers are read with getDouble. Any other type leaves
                                // valueAsString null, and the row is skipped.
                                switch (valueType) {
                                    case Number:
                                        // Example: a stored 12.0 becomes "12", so an exact match
                                        // on 12 succeeds, while 12.5 stays "12.5".
                                        valueAsString = numberToString(data.getDouble(paramName));
                                        break;
                                    case Boolean:
                                        valueAsString = String.valueOf(data.getBoolean(paramName));
                                        break;
                                    case String:
                                        valueAsString = data.getString(paramName);
                                        break;
                                }
                                if (valueAsString != null) {
                                    if (isExactMatch) {
                                        if (valueAsString.equals(paramValue)) {
                                            filterSection.add(row);
                                        }
                                    } else {
                                        if (valueAsString.contains(paramValue)) {
                                            filterSection.add(row);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    filteredResults.add(filterSection);
                }
            }
        }
        // The count is the number of sections produced: one for a section or search query, zero
        // for an unrecognised one.
        results.values = filteredResults;
        results.count = filteredResults.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast holds because any non-null values object is the ArrayList field
        // filteredResults.
        if (filterResults.values != null) {
            dataSource.setSections((ArrayList<FilterSection>) filterResults.values);
            listener.notifyDataSetChangedSafely();
        }
    }

    public void setDataSource(SectionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private static String numberToString(double value) {
        // Integral doubles within long range print without a decimal part; infinities and NaN fall
        // through to String.valueOf(double).
        if (!Double.isInfinite(value) && value == Math.rint(value)
                && Math.abs(value) < Long.MAX_VALUE) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
